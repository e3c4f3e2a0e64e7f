package net.minecraft.world.item;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Stand-in of Minecraft's item list. */
public final class Items {
    /**
     * Only these items and the four below are registered here, where Minecraft has every item, so
     * any other id finds nothing.
     */
    public static final Item
            AIR = register("air"),
            DIAMOND_BOOTS = register("diamond_boots", new Item(429)),
            STRING = register("string"),
            LEAF_LITTER = register("leaf_litter"),
            SKELETON_SKULL = register("skeleton_skull"),
            WITHER_SKELETON_SKULL = register("wither_skeleton_skull"),
            ACACIA_SAPLING = register("acacia_sapling"),
            BIRCH_SAPLING = register("birch_sapling"),
            SPRUCE_SAPLING = register("spruce_sapling"),
            CHERRY_SAPLING = register("cherry_sapling"),
            OAK_SAPLING = register("oak_sapling"),
            DARK_OAK_SAPLING = register("dark_oak_sapling"),
            JUNGLE_SAPLING = register("jungle_sapling"),
            PALE_OAK_SAPLING = register("pale_oak_sapling"),
            WHEAT_SEEDS = register("wheat_seeds"),
            PINK_PETALS = register("pink_petals"),
            ALLIUM = register("allium"),
            AZURE_BLUET = register("azure_bluet"),
            BLUE_ORCHID = register("blue_orchid"),
            CORNFLOWER = register("cornflower"),
            DANDELION = register("dandelion"),
            LILAC = register("lilac"),
            COCOA_BEANS = register("cocoa_beans"),
            BEETROOT_SEEDS = register("beetroot_seeds"),
            MELON_SEEDS = register("melon_seeds"),
            PUMPKIN_SEEDS = register("pumpkin_seeds"),
            TORCHFLOWER_SEEDS = register("torchflower_seeds"),
            LILY_OF_THE_VALLEY = register("lily_of_the_valley"),
            ORANGE_TULIP = register("orange_tulip"),
            OXEYE_DAISY = register("oxeye_daisy"),
            PEONY = register("peony"),
            PINK_TULIP = register("pink_tulip"),
            POPPY = register("poppy"),
            RED_TULIP = register("red_tulip"),
            ROSE_BUSH = register("rose_bush"),
            SUNFLOWER = register("sunflower"),
            WHITE_TULIP = register("white_tulip");

    static {
        // Items no code names, so a player can drop something that is not on any list.
        Stream.of("diamond", "stick", "cobblestone", "dirt").forEach(Items::register);
    }

    /**
     * Each is a plain Item here, while Minecraft makes block items such as saplings and flowers
     * into BlockItems tied to their blocks.
     */
    private static Item register(String id) { return register(id, new Item(0)); }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.ITEM.register(Identifier.parse(id), item).value();
    }
}
