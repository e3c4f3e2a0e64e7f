package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's Chunk: a 16 by 16 column of a world, addressed by local coordinates. */
public class Chunk {
    private final World world;
    private final int x;
    private final int z;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public Block getBlock(int localX, int y, int localZ) {
        return world.getBlockAt((x << 4) + localX, y, (z << 4) + localZ);
    }
}
