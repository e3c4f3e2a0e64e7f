package org.bukkit;

import java.util.Locale;

/**
 * Stand-in for Bukkit's Material: a few dozen blocks and items, in the enum order the plugin's
 * seeded block choice indexes into, each with the block properties the plugin asks about.
 */
public enum Material {
    AIR(F.AIR), STONE, GRANITE, DIORITE, ANDESITE, DEEPSLATE, GRASS_BLOCK, DIRT, COBBLESTONE,
    OAK_PLANKS, SPRUCE_PLANKS, OAK_SAPLING(F.PLANT), BEDROCK, WATER(F.PLANT), LAVA(F.PLANT),
    SAND(F.FALLING), GRAVEL(F.FALLING), GOLD_ORE, IRON_ORE, COAL_ORE, OAK_LOG, OAK_LEAVES, SPONGE,
    GLASS, SANDSTONE, WHITE_WOOL, SHORT_GRASS(F.PLANT), TALL_GRASS(F.PLANT), FERN(F.PLANT),
    LARGE_FERN(F.PLANT), DEAD_BUSH(F.PLANT), SWEET_BERRY_BUSH(F.PLANT), DANDELION(F.PLANT),
    POPPY(F.PLANT), BLUE_ORCHID(F.PLANT), CORNFLOWER(F.PLANT), GOLD_BLOCK, IRON_BLOCK, OAK_SLAB,
    BRICKS, TNT, BOOKSHELF, OBSIDIAN, TORCH(F.PLANT), FIRE(F.PLANT), SPAWNER, OAK_STAIRS, CHEST,
    DIAMOND_BLOCK, CRAFTING_TABLE, RED_BED, NETHERRACK, GLOWSTONE, NETHER_PORTAL(F.PLANT),
    END_PORTAL(F.PLANT), END_PORTAL_FRAME, END_GATEWAY(F.PLANT), COMMAND_BLOCK, CHAIN_COMMAND_BLOCK,
    REPEATING_COMMAND_BLOCK, BARRIER, LIGHT(F.PLANT), JIGSAW, STRUCTURE_VOID(F.PLANT), CAVE_AIR(F.AIR),
    VOID_AIR(F.AIR), EMERALD_BLOCK, SKELETON_SKULL(F.PLANT), STRING(F.ITEM), WHEAT_SEEDS(F.ITEM),
    DIAMOND(F.ITEM), DIAMOND_BOOTS(F.ITEM, 429);

    /** Property bits; a nested holder, since enum constants cannot read the enum's own statics. */
    private static final class F {
        static final int BLOCK = 1, SOLID = 2, GRAVITY = 4, AIRLIKE = 8;
        static final int ITEM = 0, PLANT = BLOCK, FALLING = BLOCK | SOLID | GRAVITY, AIR = BLOCK | AIRLIKE;
    }

    private final int flags;
    private final short maxDurability;

    Material() {
        this(F.BLOCK | F.SOLID);
    }

    Material(int flags) {
        this(flags, 0);
    }

    Material(int flags, int maxDurability) {
        this.flags = flags;
        this.maxDurability = (short) maxDurability;
    }

    public boolean isBlock() {
        return (flags & F.BLOCK) != 0;
    }

    public boolean isSolid() {
        return (flags & F.SOLID) != 0;
    }

    public boolean hasGravity() {
        return (flags & F.GRAVITY) != 0;
    }

    public boolean isAir() {
        return (flags & F.AIRLIKE) != 0;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /** Accepts "STONE", "stone" and "minecraft:stone"; null for an unknown name. */
    public static Material matchMaterial(String name) {
        // Bukkit also turns runs of whitespace into one underscore and strips other non-word
        // characters; here only single spaces become underscores.
        String key = name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replace(' ', '_');
        try {
            return valueOf(key);
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
