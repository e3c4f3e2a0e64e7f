package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Stand-in of a Minecraft server world: generated terrain plus every block set since, its players
 * and its other entities.
 */
public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final int minY;
    private final int maxY;
    private final Function<BlockPos, Block> terrain;
    /** Terrain gives what stands anywhere; only changed positions are kept, so the world can be endless. */
    private final Map<List<Integer>, BlockState> changed = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int maxY,
            Function<BlockPos, Block> terrain) {
        super(dimension);
        this.server = server;
        this.minY = minY;
        this.maxY = maxY;
        this.terrain = terrain;
    }

    public List<ServerPlayer> players() { return players; }
    public MinecraftServer getServer() { return server; }
    public int getMinY() { return minY; }

    /** The highest y a block can be at. */
    public int getMaxY() { return maxY; }

    public BlockState getBlockState(BlockPos pos) {
        // Outside the height range this gives air, where Minecraft gives void air.
        if (pos.getY() < minY || pos.getY() > maxY) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState state = changed.get(key(pos));
        return state != null ? state : terrain.apply(pos).defaultBlockState();
    }

    /**
     * True only if the block there changed. The flags say whom to tell; this game has no clients
     * or neighbour updates, so they change nothing.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < minY || pos.getY() > maxY || getBlockState(pos) == state) {
            return false;
        }
        changed.put(key(pos), state);
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream()
                .filter(entity -> !entity.isRemoved() && type.isInstance(entity))
                .map(type::cast)
                .filter(entity -> box.contains(entity.getX(), entity.getY(), entity.getZ()))
                .filter(filter)
                .toList();
    }

    public void addFreshEntity(Entity entity) { entities.add(entity); }

    /** Drops the entities discarded since the last tick. */
    public void tick() { entities.removeIf(Entity::isRemoved); }
    private static List<Integer> key(BlockPos pos) { return List.of(pos.getX(), pos.getY(), pos.getZ()); }
}
