/*
 * An enum of some vanilla effects; Bukkit's PotionEffectType is a class with more, such as
 * ABSORPTION.
 */
package org.bukkit.potion;

import java.util.Locale;

import org.bukkit.NamespacedKey;

/** Stand-in for Bukkit's PotionEffectType: the vanilla effects, with which of them are instant. */
public enum PotionEffectType {
    SPEED, SLOWNESS, HASTE, MINING_FATIGUE, STRENGTH, INSTANT_HEALTH(true), INSTANT_DAMAGE(true),
    JUMP_BOOST, NAUSEA, REGENERATION, RESISTANCE, FIRE_RESISTANCE, WATER_BREATHING, INVISIBILITY,
    BLINDNESS, NIGHT_VISION, HUNGER, WEAKNESS, POISON, WITHER, SATURATION(true), GLOWING, LEVITATION,
    LUCK, SLOW_FALLING, DARKNESS;

    private final boolean instant;

    PotionEffectType() {
        this(false);
    }

    PotionEffectType(boolean instant) {
        this.instant = instant;
    }

    public boolean isInstant() {
        return instant;
    }

    public NamespacedKey getKey() {
        return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT));
    }
}
