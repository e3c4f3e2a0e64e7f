package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/** Stand-in of a Minecraft status effect type. */
public class MobEffect {
    private final String name;
    private final boolean instantaneous;

    public MobEffect(String name, boolean instantaneous) {
        this.name = name;
        this.instantaneous = instantaneous;
    }

    /** Instant effects act once when applied, so a duration means nothing to them. */
    public boolean isInstantaneous() { return instantaneous; }
    public Component getDisplayName() { return Component.literal(name); }
}
