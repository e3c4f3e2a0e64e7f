package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Stand-in of Minecraft's effect list; each constant is the registry's own holder. */
public final class MobEffects {
    /**
     * Only these twelve effects exist here, where Minecraft registers dozens more, so a lookup of
     * any other effect id finds nothing.
     */
    public static final Holder<MobEffect>
            SPEED = register("speed", "Speed", false),
            SLOWNESS = register("slowness", "Slowness", false),
            HASTE = register("haste", "Haste", false),
            STRENGTH = register("strength", "Strength", false),
            INSTANT_HEALTH = register("instant_health", "Instant Health", true),
            INSTANT_DAMAGE = register("instant_damage", "Instant Damage", true),
            JUMP_BOOST = register("jump_boost", "Jump Boost", false),
            NAUSEA = register("nausea", "Nausea", false),
            REGENERATION = register("regeneration", "Regeneration", false),
            BLINDNESS = register("blindness", "Blindness", false),
            NIGHT_VISION = register("night_vision", "Night Vision", false),
            DARKNESS = register("darkness", "Darkness", false);

    private static Holder<MobEffect> register(String id, String name, boolean instantaneous) {
        return BuiltInRegistries.MOB_EFFECT.register(Identifier.parse(id), new MobEffect(name, instantaneous));
    }
}
