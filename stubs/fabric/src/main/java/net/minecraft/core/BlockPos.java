package net.minecraft.core;

/** Stand-in of Minecraft's block position. */
public class BlockPos {
    /**
     * Unlike Minecraft's, compared by identity, not coordinates.
     */
    protected int x;
    protected int y;
    protected int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    /** Reused across a loop, so walking a chunk allocates one position, not thousands. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos set(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
