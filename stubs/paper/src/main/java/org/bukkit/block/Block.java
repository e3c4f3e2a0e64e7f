package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for Bukkit's Block: one position of a world, read and written through the world. */
public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    /** The stand-in has no block physics, so applyPhysics changes nothing. */
    public void setType(Material type, boolean applyPhysics) {
        world.setType(x, y, z, type);
    }
}
