package org.bukkit.potion;

/** Stand-in for Bukkit's PotionEffect: a type, a duration in ticks (-1: infinite) and an amplifier. */
public class PotionEffect {
    public static final int INFINITE_DURATION = -1;

    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " amp " + amplifier + (duration == INFINITE_DURATION ? " infinite" : " " + duration + " ticks");
    }
}
