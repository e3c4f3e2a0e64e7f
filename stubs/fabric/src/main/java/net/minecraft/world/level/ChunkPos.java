package net.minecraft.world.level;

/** Stand-in of Minecraft's chunk position: a 16 by 16 column of blocks. */
public record ChunkPos(int x, int z) {
    public int getMinBlockX() { return x << 4; }
    public int getMaxBlockX() { return (x << 4) + 15; }
    public int getMinBlockZ() { return z << 4; }
    public int getMaxBlockZ() { return (z << 4) + 15; }
}
