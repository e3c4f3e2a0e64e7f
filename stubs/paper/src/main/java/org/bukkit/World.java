package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Bukkit world: a flat world from y -4 up to 8, its blocks made per chunk when
 * first read and kept from then on, and the entities in it.
 */
public class World {
    private static final int MIN_HEIGHT = -4;
    private static final int MAX_HEIGHT = 8;

    private final String name;
    private final UUID uid;
    private final Map<Long, Material[]> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    public int getMinHeight() {
        return MIN_HEIGHT;
    }

    public int getMaxHeight() {
        return MAX_HEIGHT;
    }

    public List<Player> getPlayers() {
        return entities.stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return y < MIN_HEIGHT || y >= MAX_HEIGHT ? Material.VOID_AIR : chunk(x >> 4, z >> 4)[index(x, y, z)];
    }

    public void setType(int x, int y, int z, Material type) {
        if (y >= MIN_HEIGHT && y < MAX_HEIGHT) {
            chunk(x >> 4, z >> 4)[index(x, y, z)] = type;
        }
    }

    /** Entities whose position lies within the given distances of the centre on each axis. */
    public Collection<Entity> getNearbyEntities(Location center, double x, double y, double z, Predicate<? super Entity> filter) {
        // Positions are compared here, while Bukkit tests whether entity bounding boxes overlap
        // the box. A null filter throws here, while Bukkit reads null as keeping every entity.
        return entities.stream()
            .filter(entity -> Math.abs(entity.getLocation().getX() - center.getX()) <= x
                && Math.abs(entity.getLocation().getY() - center.getY()) <= y
                && Math.abs(entity.getLocation().getZ() - center.getZ()) <= z)
            .filter(filter)
            .toList();
    }

    /**
     * Any type is accepted here, PLAYER included, while Bukkit refuses a type that is not
     * spawnable.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        return addEntity(new Entity(location, type));
    }

    public Item dropItem(Location location, ItemStack stack) {
        return addEntity(new Item(location, stack));
    }

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return List.copyOf(entities);
    }

    private Material[] chunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(((long) chunkX << 32) ^ (chunkZ & 0xffffffffL), key -> generate());
    }

    private static int index(int x, int y, int z) {
        return ((x & 15) * 16 + (z & 15)) * (MAX_HEIGHT - MIN_HEIGHT) + (y - MIN_HEIGHT);
    }

    /**
     * Every chunk alike: bedrock, stone below zero, dirt, grass with a small pond at y 1, and on
     * top a few flowers, grass, a sapling and a chest.
     */
    private static Material[] generate() {
        Material[] blocks = new Material[16 * 16 * (MAX_HEIGHT - MIN_HEIGHT)];
        Arrays.fill(blocks, Material.AIR);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                blocks[index(x, MIN_HEIGHT, z)] = Material.BEDROCK;
                for (int y = MIN_HEIGHT + 1; y < 0; y++) {
                    blocks[index(x, y, z)] = Material.STONE;
                }
                blocks[index(x, 0, z)] = Material.DIRT;
                boolean pond = x >= 6 && x <= 8 && z >= 6 && z <= 8;
                blocks[index(x, 1, z)] = pond ? Material.WATER : Material.GRASS_BLOCK;
            }
        }
        blocks[index(2, 2, 2)] = Material.POPPY;
        blocks[index(4, 2, 11)] = Material.DANDELION;
        blocks[index(11, 2, 4)] = Material.SHORT_GRASS;
        blocks[index(13, 2, 13)] = Material.OAK_SAPLING;
        blocks[index(1, 2, 14)] = Material.CHEST;
        return blocks;
    }
}
