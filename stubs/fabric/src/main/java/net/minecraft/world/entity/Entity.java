package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

/** Stand-in of a Minecraft entity: a position in a level. */
public class Entity {
    protected ServerLevel level;
    protected double x;
    protected double y;
    protected double z;
    private boolean removed;

    public ServerLevel level() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    /** Floors first, so x = -0.5 lies in chunk -1, not 0. */
    public ChunkPos chunkPosition() { return new ChunkPos((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4); }

    /** Marks the entity gone at once; its level drops it at its next tick. */
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
}
