package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** Stand-in of an effect on an entity; a duration of INFINITE_DURATION lasts until removed. */
public record MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
    public static final int INFINITE_DURATION = -1;
}
