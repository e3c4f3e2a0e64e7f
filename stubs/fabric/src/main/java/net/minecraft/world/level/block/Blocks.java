package net.minecraft.world.level.block;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Stand-in of Minecraft's block list; registration order here is the registry's order. */
public final class Blocks {
    public static final Block
            AIR = register("air"),
            STONE = register("stone"),
            DIRT = register("dirt"),
            GRASS_BLOCK = register("grass_block"),
            BEDROCK = register("bedrock"),
            WATER = register("water"),
            LAVA = register("lava"),
            SHORT_GRASS = register("short_grass"),
            DANDELION = register("dandelion"),
            POPPY = register("poppy"),
            OAK_SAPLING = register("oak_sapling"),
            FIRE = register("fire"),
            CHEST = register("chest"),
            NETHERRACK = register("netherrack");

    static {
        // Blocks no terrain uses: building blocks, ones on the legacy lists, and the 26.2
        // sulfur and cinnabar family, full blocks and their blacklisted shapes.
        Stream.of("granite", "cobblestone", "oak_planks", "oak_log", "oak_leaves", "sand", "gravel",
                "glass", "bricks", "tnt", "torch", "red_bed", "white_bed", "spawner", "iron_block",
                "gold_block", "diamond_block", "oak_slab", "glowstone", "soul_sand", "nether_portal",
                "sulfur", "polished_sulfur", "sulfur_bricks", "chiseled_sulfur", "sulfur_slab",
                "cinnabar", "polished_cinnabar", "cinnabar_bricks", "chiseled_cinnabar", "cinnabar_stairs")
                .forEach(Blocks::register);
    }

    private static Block register(String id) {
        return BuiltInRegistries.BLOCK.register(Identifier.parse(id), new Block()).value();
    }
}
