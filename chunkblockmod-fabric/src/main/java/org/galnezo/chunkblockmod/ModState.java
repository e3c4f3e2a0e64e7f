package org.galnezo.chunkblockmod;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.block.Block;

/**
 * The settings /rc changes and the managers read. Static like the managers, and kept only while
 * the game runs: nothing is saved, so every start begins from the defaults below.
 */
public final class ModState {
    /**
     * Off by default, so nothing is replaced until /rc start.
     */
    private static boolean active;
    /**
     * 1 by default, so replaced-block counts show from the first start.
     */
    private static int debugLevel = 1;
    private static boolean effectsEnabled = true;
    /**
     * Off by default, so water, lava and fire stay protected.
     */
    private static boolean replaceFluids;
    /**
     * Handed out live, so a block added by /rc exclude is skipped from the next chunk on.
     */
    private static final Set<Block> CUSTOM_BLACKLIST = new HashSet<>();

    private ModState() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }

    /**
     * 0 is off; 1 reports replaced block counts, 2 the chunk's block, 3 the chunk's effect.
     */
    public static int getDebugLevel() {
        return debugLevel;
    }

    public static void setDebugLevel(int value) {
        // No range check here; /rc only passes 0 to 3.
        debugLevel = value;
    }

    public static boolean areEffectsEnabled() {
        return effectsEnabled;
    }

    public static void setEffectsEnabled(boolean value) {
        effectsEnabled = value;
    }

    public static boolean shouldReplaceFluids() {
        return replaceFluids;
    }

    public static void setReplaceFluids(boolean value) {
        replaceFluids = value;
    }

    public static Set<Block> getCustomBlacklist() {
        return CUSTOM_BLACKLIST;
    }
}
