package net.minecraft;

import java.util.Locale;

/** Stand-in of Minecraft's chat colours: the ones the mod and the game use. */
public enum ChatFormatting {
    GREEN,
    RED,
    YELLOW,
    GOLD,
    AQUA,
    GRAY,
    LIGHT_PURPLE;

    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
