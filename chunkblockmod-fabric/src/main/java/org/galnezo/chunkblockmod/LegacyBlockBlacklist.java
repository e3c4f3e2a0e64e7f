/*
 * Answers yes-or-no membership questions about blocks and items against three fixed lookup sets.
 * Two of the sets hold block registry ids as text such as "minecraft:oak_stairs". Each block query
 * first turns the Block into that text through the built-in block registry, then looks the text up
 * exactly, so case and namespace both matter. The third set holds Item objects and is queried with
 * the item itself, so it needs no registry lookup. All three sets are filled once, when the class
 * is first initialized, and no method here writes to them afterwards. Only code in this package
 * can reach the class, and the one method that hands out a set returns a read-only view of it.
 */
package org.galnezo.chunkblockmod;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

/**
 * Feste Block- und Item-Listen.
 *
 * - PROTECTED_BLOCKS: geschützte Blöcke, geprüft über die Registry-ID.
 * - REPLACEMENT_BLACKLIST: Blöcke, die nicht ersetzt werden, geprüft über die Registry-ID.
 * - REMOVABLE_ITEMS: Items, die entfernt werden dürfen.
 */
final class LegacyBlockBlacklist {
    /**
     * Starts empty and is filled by the static block below. It holds full namespaced ids, so an
     * entry without the "minecraft:" prefix, or in other letter case, would never equal a block's
     * key text. As a HashSet it ignores entry order, and a repeated id is stored once. Every id
     * put here is also added to REPLACEMENT_BLACKLIST except water, lava, the end portal frame and
     * the spawner, so for all other protected blocks both checks answer true.
     */
    private static final Set<String> PROTECTED_BLOCKS = new HashSet<>();
    /**
     * Filled by the static block below with the long id list, and the only set exposed outside its
     * lookup method, through replacementBlacklistSize and replacementBlacklistIds. Because it is a
     * HashSet, ids written more than once in that block are stored once. Examples are
     * "minecraft:bush" three times, and "minecraft:piston_head" and "minecraft:cut_copper_stairs"
     * twice each. Adding an id needs no other change, since the lookup method reads this set
     * directly.
     */
    private static final Set<String> REPLACEMENT_BLACKLIST = new HashSet<>();
    /**
     * Unlike the two block sets, this one holds Item objects taken from the Items constants, so
     * isRemovableItem compares items themselves rather than id text. It is built in its own field
     * initializer, which Java runs before the static block below because it comes first in the
     * source. A new entry must be an Items constant; an id string here would not compile, since
     * the element type is Item. The set is never changed after construction, and no method hands
     * it out.
     */
    private static final Set<Item> REMOVABLE_ITEMS = new HashSet<>(Arrays.asList(
            Items.STRING,
            Items.LEAF_LITTER,
            Items.SKELETON_SKULL,
            Items.WITHER_SKELETON_SKULL,
            Items.ACACIA_SAPLING,
            Items.BIRCH_SAPLING,
            Items.SPRUCE_SAPLING,
            Items.CHERRY_SAPLING,
            Items.OAK_SAPLING,
            Items.DARK_OAK_SAPLING,
            Items.JUNGLE_SAPLING,
            Items.PALE_OAK_SAPLING,
            Items.WHEAT_SEEDS,
            Items.PINK_PETALS,
            Items.ALLIUM,
            Items.AZURE_BLUET,
            Items.BLUE_ORCHID,
            Items.CORNFLOWER,
            Items.DANDELION,
            Items.LILAC,
            Items.COCOA_BEANS,
            Items.BEETROOT_SEEDS,
            Items.MELON_SEEDS,
            Items.PUMPKIN_SEEDS,
            Items.TORCHFLOWER_SEEDS,
            Items.LILY_OF_THE_VALLEY,
            Items.ORANGE_TULIP,
            Items.OXEYE_DAISY,
            Items.PEONY,
            Items.PINK_TULIP,
            Items.POPPY,
            Items.RED_TULIP,
            Items.ROSE_BUSH,
            Items.SUNFLOWER,
            Items.WHITE_TULIP
    ));

    static {
        // Java runs static field initializers and static blocks in source order, so this block has
        // to stay below the three declarations: it calls addAll on sets that must already exist.
        // It runs once, on first use of the class. The blank line inside the list is only visual
        // grouping, and each string is one exact registry id to match.
        PROTECTED_BLOCKS.addAll(Arrays.asList(
                "minecraft:air",
                "minecraft:cave_air",
                "minecraft:void_air",
                "minecraft:structure_void",
                "minecraft:water",
                "minecraft:lava",
                "minecraft:fire",
                "minecraft:end_portal_frame",
                "minecraft:end_portal",
                "minecraft:nether_portal",
                "minecraft:end_gateway",

                "minecraft:spawner",
                "minecraft:chest",
                "minecraft:ender_chest",
                "minecraft:trapped_chest",
                "minecraft:black_bed",
                "minecraft:blue_bed",
                "minecraft:cyan_bed",
                "minecraft:brown_bed",
                "minecraft:gray_bed",
                "minecraft:green_bed",
                "minecraft:light_blue_bed",
                "minecraft:light_gray_bed",
                "minecraft:lime_bed",
                "minecraft:magenta_bed",
                "minecraft:orange_bed",
                "minecraft:pink_bed",
                "minecraft:purple_bed",
                "minecraft:red_bed",
                "minecraft:white_bed",
                "minecraft:yellow_bed"

        ));
        // The comments in this list only group the ids and have no effect, so an id may sit in any
        // group. Each string is compared whole against a block's registry key, so every variant
        // block needs its own entry. A wall torch, a wall sign, a wall banner, a wall head or a
        // potted plant has an id of its own, separate from the standing or loose form, and both
        // forms are written out here. An id that no registered block carries simply never matches,
        // because nothing here checks the strings against the registry.
        REPLACEMENT_BLACKLIST.addAll(Arrays.asList(
                "minecraft:air",
                "minecraft:cave_air",
                "minecraft:void_air",
                "minecraft:structure_void",
                "minecraft:fire",
                "minecraft:end_portal",
                "minecraft:nether_portal",
                "minecraft:end_gateway",

                "minecraft:sand",
                "minecraft:suspicious_sand",
                "minecraft:gravel",
                "minecraft:suspicious_gravel",

                "minecraft:tnt",
                "minecraft:bell",
                "minecraft:beacon",
                "minecraft:chest",

                //Schädel
                "minecraft:skeleton_skull",
                "minecraft:skeleton_wall_skull",
                "minecraft:wither_skeleton_skull",
                "minecraft:wither_skeleton_wall_skull",

                // Müll
                "minecraft:ender_chest",
                "minecraft:trapped_chest",
                "minecraft:leaf_litter",
                "minecraft:wildflowers",
                "minecraft:cactus_flower",
                "minecraft:chorus_flower",

                //BLUMENTEILE
                "minecraft:flower_pot",
                "minecraft:sugar_cane",

                "minecraft:seagrass",
                "minecraft:tall_seagrass",
                "minecraft:brain_coral",
                "minecraft:fire_coral",
                "minecraft:tube_coral",
                "minecraft:bubble_coral_fan",
                "minecraft:bubble_coral",
                "minecraft:bubble_coral_wall_fan",
                "minecraft:bubble_column",
                "minecraft:horn_coral_fan",
                "minecraft:horn_coral",
                "minecraft:horn_coral_wall_fan",
                "minecraft:dead_tube_coral",
                "minecraft:dead_fire_coral",
                "minecraft:dead_bubble_coral",
                "minecraft:dead_brain_coral",
                "minecraft:dead_horn_coral",
                "minecraft:brain_coral_fan",
                "minecraft:brain_coral_wall_fan",
                "minecraft:dead_brain_coral_wall_fan",
                "minecraft:fire_coral_wall_fan",
                "minecraft:dead_fire_coral_wall_fan",
                "minecraft:dead_bubble_coral_wall_fan",
                "minecraft:dead_horn_coral_wall_fan",
                "minecraft:dead_tube_coral_wall_fan",
                "minecraft:tube_coral_wall_fan",
                "minecraft:dead_brain_coral_fan",
                "minecraft:dead_bubble_coral_fan",
                "minecraft:dead_tube_coral_fan",

                //LAUB
                "minecraft:birch_leaves",
                "minecraft:acacia_leaves",
                "minecraft:azalea_leaves",
                "minecraft:cherry_leaves",
                "minecraft:jungle_leaves",
                "minecraft:mangrove_leaves",
                "minecraft:oak_leaves",
                "minecraft:pale_oak_leaves",
                "minecraft:spruce_leaves",
                "minecraft:flowering_azalea_leaves",
                "minecraft:dark_oak_leaves",

                /* KUPFER BLOCKS */
                "minecraft:copper_golem_statue",
                "minecraft:exposed_copper_golem_statue",
                "minecraft:oxidized_copper_golem_statue",
                "minecraft:weathered_copper_golem_statue",

                "minecraft:waxed_copper_golem_statue",
                "minecraft:waxed_exposed_copper_golem_statue",
                "minecraft:waxed_oxidized_copper_golem_statue",
                "minecraft:waxed_weathered_copper_golem_statue",

                "minecraft:copper_chest",
                "minecraft:exposed_copper_chest",
                "minecraft:oxidized_copper_chest",
                "minecraft:weathered_copper_chest",
                "minecraft:waxed_copper_chest",
                "minecraft:waxed_exposed_copper_chest",
                "minecraft:waxed_oxidized_copper_chest",
                "minecraft:waxed_weathered_copper_chest",

                /* WALLS */
                "minecraft:brick_wall",
                "minecraft:resin_brick_wall",
                "minecraft:mud_brick_wall",
                "minecraft:nether_brick_wall",
                "minecraft:stone_brick_wall",
                "minecraft:deepslate_brick_wall",
                "minecraft:end_stone_brick_wall",
                "minecraft:mossy_stone_brick_wall",
                "minecraft:polished_blackstone_brick_wall",
                "minecraft:red_nether_brick_wall",
                "minecraft:tuff_brick_wall",

                "minecraft:andesite_wall",
                "minecraft:blackstone_wall",
                "minecraft:diorite_wall",
                "minecraft:cobblestone_wall",
                "minecraft:granite_wall",
                "minecraft:prismarine_wall",
                "minecraft:sandstone_wall",
                "minecraft:tuff_wall",

                "minecraft:cobbled_deepslate_wall",
                "minecraft:deepslate_tile_wall",
                "minecraft:mossy_cobblestone_wall",
                "minecraft:polished_blackstone_wall",
                "minecraft:polished_deepslate_wall",
                "minecraft:red_sandstone_wall",

                //Stairs
                "minecraft:acacia_stairs",
                "minecraft:andesite_stairs",
                "minecraft:bamboo_stairs",
                "minecraft:birch_stairs",
                "minecraft:brick_stairs",
                "minecraft:blackstone_stairs",
                "minecraft:cherry_stairs",
                "minecraft:cobblestone_stairs",
                "minecraft:crimson_stairs",
                "minecraft:diorite_stairs",
                "minecraft:granite_stairs",
                "minecraft:jungle_stairs",
                "minecraft:mangrove_stairs",
                "minecraft:oak_stairs",
                "minecraft:prismarine_stairs",
                "minecraft:purpur_stairs",
                "minecraft:quartz_stairs",
                "minecraft:sandstone_stairs",
                "minecraft:spruce_stairs",
                "minecraft:stone_stairs",
                "minecraft:tuff_stairs",
                "minecraft:warped_stairs",

                "minecraft:bamboo_mosaic_stairs",
                "minecraft:cobbled_deepslate_stairs",
                "minecraft:cut_copper_stairs",
                "minecraft:dark_oak_stairs",
                "minecraft:dark_prismarine_stairs",
                "minecraft:deepslate_brick_stairs",
                "minecraft:deepslate_tile_stairs",
                "minecraft:mossy_cobblestone_stairs",
                "minecraft:mud_brick_stairs",
                "minecraft:nether_brick_stairs",
                "minecraft:pale_oak_stairs",
                "minecraft:polished_andesite_stairs",
                "minecraft:polished_blackstone_stairs",
                "minecraft:polished_deepslate_stairs",
                "minecraft:polished_diorite_stairs",
                "minecraft:polished_granite_stairs",
                "minecraft:polished_tuff_stairs",
                "minecraft:red_sandstone_stairs",

                "minecraft:end_stone_brick_stairs",
                "minecraft:mossy_stone_brick_stairs",
                "minecraft:polished_blackstone_brick_stairs",
                "minecraft:smooth_red_sandstone_stairs",

                "minecraft:cut_copper_stairs",
                "minecraft:exposed_cut_copper_stairs",
                "minecraft:oxidized_cut_copper_stairs",
                "minecraft:weathered_cut_copper_stairs",
                "minecraft:waxed_cut_copper_stairs",
                "minecraft:waxed_exposed_cut_copper_stairs",
                "minecraft:waxed_oxidized_cut_copper_stairs",
                "minecraft:waxed_weathered_cut_copper_stairs",

                "minecraft:red_nether_brick_stairs",
                "minecraft:smooth_quartz_stairs",
                "minecraft:smooth_sandstone_stairs",
                
                //LICHTER
                "minecraft:torch",
                "minecraft:wall_torch",
                "minecraft:copper_torch",
                "minecraft:copper_wall_torch",
                "minecraft:redstone_torch",
                "minecraft:redstone_wall_torch",
                "minecraft:soul_torch",
                "minecraft:soul_wall_torch",

                
                //Schnee/Eis
                "minecraft:cobweb",
                "minecraft:snow",

                //CAULDRONS
                "minecraft:cauldron",
                "minecraft:lava_cauldron",
                "minecraft:water_cauldron",
                "minecraft:powder_snow_cauldron",

                "minecraft:powder_snow",

                //Feuer blöcke
                "minecraft:campfire",
                "minecraft:soul_campfire",
                "minecraft:soul_fire",

                "minecraft:sea_pickle",

                //SAND
                "minecraft:red_sand",

                //CONCRETE POWDER
                "minecraft:yellow_concrete_powder",
                "minecraft:pink_concrete_powder",
                "minecraft:black_concrete_powder",
                "minecraft:blue_concrete_powder",
                "minecraft:brown_concrete_powder",
                "minecraft:gray_concrete_powder",
                "minecraft:cyan_concrete_powder",
                "minecraft:green_concrete_powder",
                "minecraft:light_blue_concrete_powder",
                "minecraft:light_gray_concrete_powder",
                "minecraft:lime_concrete_powder",
                "minecraft:magenta_concrete_powder",
                "minecraft:orange_concrete_powder",
                "minecraft:purple_concrete_powder",
                "minecraft:red_concrete_powder",
                "minecraft:white_concrete_powder",

                //BLUMEN
                "minecraft:allium",
                "minecraft:azure_bluet",
                "minecraft:blue_orchid",
                "minecraft:cornflower",
                "minecraft:dandelion",
                "minecraft:lilac",
                "minecraft:lily_of_the_valley",
                "minecraft:orange_tulip",
                "minecraft:oxeye_daisy",
                "minecraft:peony",
                "minecraft:pink_tulip",
                "minecraft:pink_petals",
                "minecraft:poppy",
                "minecraft:red_tulip",
                "minecraft:sunflower",
                "minecraft:white_tulip",
                "minecraft:wither_rose",

                //PILZE
                "minecraft:brown_mushroom",
                "minecraft:red_mushroom",

                //WURZELN BLOECKE
                "minecraft:beetroots",
                "minecraft:crimson_roots",
                "minecraft:hanging_roots",
                "minecraft:mangrove_roots",
                "minecraft:warped_roots",
                "minecraft:muddy_mangrove_roots",

                //SCHMUTTEL
                "minecraft:bush",
                "minecraft:dead_bush",
                "minecraft:potted_dead_bush",
                "minecraft:potted_azalea_bush",
                "minecraft:potted_flowering_azalea_bush",
                "minecraft:rose_bush",
                "minecraft:bush",
                "minecraft:bush",
                "minecraft:firefly_bush",
                "minecraft:sweet_berry_bush",
                "minecraft:fern",
                "minecraft:short_dry_grass",
                "minecraft:tall_dry_grass",
                "minecraft:short_grass",
                "minecraft:large_fern",
                "minecraft:lily_pad",
                "minecraft:tall_grass",
                "minecraft:vine",
                "minecraft:cave_vines",

                "minecraft:azalea",
                "minecraft:flowering_azalea",
                "minecraft:mangrove_propagule",

                "minecraft:barrier",

                /* BLUMEN */
                "minecraft:closed_eyeblossom",
                "minecraft:open_eyeblossom",

                //RANKEN/PFLANZEN ZEUG
                "minecraft:weeping_vines",

                "minecraft:carrots",
                "minecraft:potatoes",

                "minecraft:piston",
                "minecraft:piston_head",
                "minecraft:moving_piston",
                "minecraft:frogspawn",

                //KERZEN
                "minecraft:candle",

                "minecraft:tripwire",
                "minecraft:tripwire_hook",
                "minecraft:rail",
                "minecraft:activator_rail",
                "minecraft:detector_rail",
                "minecraft:powered_rail",
                "minecraft:repeater",

                "minecraft:pumpkin",
                "minecraft:pumpkin_stem",
                "minecraft:carved_pumpkin",
                "minecraft:attached_pumpkin_stem",
                "minecraft:comparator",
                "minecraft:dragon_egg",
                "minecraft:sniffer_egg",
                "minecraft:pink_candle",
                "minecraft:cocoa",
                "minecraft:cactus",

                "minecraft:melon",
                "minecraft:melon_stem",
                "minecraft:attached_melon_stem",
                "minecraft:budding_amethyst",
                "minecraft:amethyst_cluster",
                "minecraft:large_amethyst_bud",
                "minecraft:medium_amethyst_bud",
                "minecraft:small_amethyst_bud",
                "minecraft:repeating_command_block",

                /* MOOSE */
                "minecraft:moss_carpet",
                "minecraft:pale_moss_carpet",

                /* TEPPICHE */
                "minecraft:black_carpet",
                "minecraft:blue_carpet",
                "minecraft:cyan_carpet",
                "minecraft:brown_carpet",
                "minecraft:gray_carpet",
                "minecraft:green_carpet",
                "minecraft:light_blue_carpet",
                "minecraft:light_gray_carpet",
                "minecraft:lime_carpet",
                "minecraft:magenta_carpet",
                "minecraft:orange_carpet",
                "minecraft:pink_carpet",
                "minecraft:purple_carpet",
                "minecraft:red_carpet",
                "minecraft:white_carpet",
                "minecraft:yellow_carpet",

                //BLEATT
                "minecraft:small_dripleaf",
                "minecraft:big_dripleaf",
                "minecraft:big_dripleaf_stem",

                //PILZE
                "minecraft:warped_fungus",
                "minecraft:crimson_fungus",

                //BUTTONS
                "minecraft:spruce_button",
                "minecraft:polished_blackstone_button",
                "minecraft:dark_oak_button",
                "minecraft:warped_button",
                "minecraft:stone_button",
                "minecraft:oak_button",
                "minecraft:pale_oak_button",
                "minecraft:cherry_button",
                "minecraft:bamboo_button",
                "minecraft:birch_button",
                "minecraft:acacia_button",
                "minecraft:crimson_button",
                "minecraft:jungle_button",
                "minecraft:mangrove_button",

                //CROP
                "minecraft:pitcher_crop",

                //FENCE GATE
                "minecraft:acacia_fence_gate",
                "minecraft:bamboo_fence_gate",
                "minecraft:birch_fence_gate",
                "minecraft:cherry_fence_gate",
                "minecraft:crimson_fence_gate",
                "minecraft:dark_oak_fence_gate",
                "minecraft:jungle_fence_gate",
                "minecraft:mangrove_fence_gate",
                "minecraft:oak_fence_gate",
                "minecraft:pale_oak_fence_gate",
                "minecraft:spruce_fence_gate",
                "minecraft:warped_fence_gate",

                //ZÄUNE
                "minecraft:acacia_fence",
                "minecraft:dark_oak_fence",
                "minecraft:pale_oak_fence",
                "minecraft:nether_brick_fence",

                "minecraft:bamboo_fence",
                "minecraft:birch_fence",
                "minecraft:cherry_fence",
                "minecraft:crimson_fence",
                "minecraft:oak_fence",
                "minecraft:spruce_fence",
                "minecraft:mangrove_fence",
                "minecraft:jungle_fence",
                "minecraft:warped_fence",

                //KOPF BLOCKS
                "minecraft:creeper_head",
                "minecraft:dragon_head",
                "minecraft:piglin_head",
                "minecraft:player_head",
                "minecraft:zombie_head",

                "minecraft:piston_head",

                "minecraft:creeper_wall_head",
                "minecraft:dragon_wall_head",
                "minecraft:piglin_wall_head",
                "minecraft:zombie_wall_head",
                "minecraft:player_wall_head",

                //LIGHTNING RODS
                "minecraft:lightning_rod",
                "minecraft:exposed_lightning_rod",
                "minecraft:oxidized_lightning_rod",
                "minecraft:weathered_lightning_rod",
                "minecraft:waxed_lightning_rod",
                "minecraft:waxed_exposed_lightning_rod",
                "minecraft:waxed_oxidized_lightning_rod",
                "minecraft:waxed_weathered_lightning_rod",

                //SCHILDE
                "minecraft:acacia_sign",
                "minecraft:birch_sign",
                "minecraft:cherry_sign",
                "minecraft:jungle_sign",
                "minecraft:crimson_sign",
                "minecraft:mangrove_sign",
                "minecraft:bamboo_sign",
                "minecraft:dark_oak_sign",
                "minecraft:oak_sign",
                "minecraft:pale_oak_sign",
                "minecraft:spruce_sign",
                "minecraft:warped_sign",

                //WAND SCHILDE
                "minecraft:acacia_wall_sign",
                "minecraft:birch_wall_sign",
                "minecraft:bamboo_wall_sign",
                "minecraft:cherry_wall_sign",
                "minecraft:crimson_wall_sign",
                "minecraft:dark_oak_wall_sign",
                "minecraft:pale_oak_wall_sign",
                "minecraft:jungle_wall_sign",
                "minecraft:mangrove_wall_sign",
                "minecraft:oak_wall_sign",
                "minecraft:spruce_wall_sign",
                "minecraft:warped_wall_sign",

                //WAND HANGING SIGN
                "minecraft:acacia_wall_hanging_sign",
                "minecraft:dark_oak_wall_hanging_sign",
                "minecraft:pale_oak_wall_hanging_sign",
                "minecraft:spruce_wall_hanging_sign",
                "minecraft:crimson_wall_hanging_sign",
                "minecraft:warped_wall_hanging_sign",
                "minecraft:oak_wall_hanging_sign",
                "minecraft:jungle_wall_hanging_sign",
                "minecraft:cherry_wall_hanging_sign",
                "minecraft:mangrove_wall_hanging_sign",
                "minecraft:birch_wall_hanging_sign",
                "minecraft:bamboo_wall_hanging_sign",

                //HANGING SIGN
                "minecraft:birch_hanging_sign",
                "minecraft:acacia_hanging_sign",
                "minecraft:dark_oak_hanging_sign",
                "minecraft:pale_oak_hanging_sign",
                "minecraft:bamboo_hanging_sign",
                "minecraft:cherry_hanging_sign",
                "minecraft:jungle_hanging_sign",
                "minecraft:crimson_hanging_sign",
                "minecraft:mangrove_hanging_sign",
                "minecraft:oak_hanging_sign",
                "minecraft:spruce_hanging_sign",
                "minecraft:warped_hanging_sign",

                /* LATERNEN */
                "minecraft:lantern",
                "minecraft:waxed_copper_lantern",
                "minecraft:waxed_exposed_copper_lantern",
                "minecraft:waxed_oxidized_copper_lantern",
                "minecraft:waxed_weathered_copper_lantern",

                "minecraft:copper_lantern",
                "minecraft:exposed_copper_lantern",
                "minecraft:oxidized_copper_lantern",
                "minecraft:weathered_copper_lantern",

                "minecraft:soul_lantern",

                "minecraft:light",

                //KELP
                "minecraft:kelp",
                "minecraft:kelp_plant",

                "minecraft:cave_vines_plant",
                "minecraft:twisting_vines_plant",
                "minecraft:chorus_plant",
                "minecraft:pitcher_plant",
                "minecraft:weeping_vines_plant",

                //REDSTOWN
                "minecraft:redstone_wire",
                "minecraft:glow_lichen",
                "minecraft:nether_sprouts",
                "minecraft:lever",
                "minecraft:sticky_piston",

                //GLASSCHEIBEN
                "minecraft:glass_pane",

                "minecraft:black_stained_glass_pane",
                "minecraft:blue_stained_glass_pane",
                "minecraft:cyan_stained_glass_pane",
                "minecraft:brown_stained_glass_pane",
                "minecraft:gray_stained_glass_pane",
                "minecraft:green_stained_glass_pane",
                "minecraft:light_blue_stained_glass_pane",
                "minecraft:light_gray_stained_glass_pane",
                "minecraft:lime_stained_glass_pane",
                "minecraft:magenta_stained_glass_pane",
                "minecraft:orange_stained_glass_pane",
                "minecraft:pink_stained_glass_pane",
                "minecraft:purple_stained_glass_pane",
                "minecraft:red_stained_glass_pane",
                "minecraft:white_stained_glass_pane",
                "minecraft:yellow_stained_glass_pane",

                /* Betten */
                "minecraft:black_bed",
                "minecraft:blue_bed",
                "minecraft:cyan_bed",
                "minecraft:brown_bed",
                "minecraft:gray_bed",
                "minecraft:green_bed",
                "minecraft:light_blue_bed",
                "minecraft:light_gray_bed",
                "minecraft:lime_bed",
                "minecraft:magenta_bed",
                "minecraft:orange_bed",
                "minecraft:pink_bed",
                "minecraft:purple_bed",
                "minecraft:red_bed",
                "minecraft:white_bed",
                "minecraft:yellow_bed",

                //BAMBUS
                "minecraft:bamboo",

                //SPEC
                "minecraft:ladder",
                "minecraft:resin_clump",
                "minecraft:resin_brick_slab",

                "minecraft:end_rod",

                /* Türen */
                "minecraft:acacia_door",
                "minecraft:bamboo_door",
                "minecraft:dark_oak_door",
                "minecraft:birch_door",
                "minecraft:cherry_door",
                "minecraft:crimson_door",
                "minecraft:iron_door",

                "minecraft:copper_door",
                "minecraft:exposed_copper_door",
                "minecraft:oxidized_copper_door",
                "minecraft:weathered_copper_door",

                "minecraft:waxed_copper_door",
                "minecraft:waxed_exposed_copper_door",
                "minecraft:waxed_oxidized_copper_door",
                "minecraft:waxed_weathered_copper_door",

                "minecraft:jungle_door",
                "minecraft:mangrove_door",
                "minecraft:oak_door",
                "minecraft:pale_oak_door",
                "minecraft:spruce_door",
                "minecraft:warped_door",

                //Torchflower
                "minecraft:torchflower",
                "minecraft:torchflower_crop",

                //KERZEN UND KERZENKUCHEN
                "minecraft:candle_cake",
                "minecraft:cyan_candle",
                "minecraft:blue_candle",
                "minecraft:black_candle",
                "minecraft:brown_candle",
                "minecraft:gray_candle",
                "minecraft:green_candle",
                "minecraft:light_blue_candle",
                "minecraft:light_gray_candle",
                "minecraft:lime_candle",
                "minecraft:magenta_candle",
                "minecraft:orange_candle",
                "minecraft:black_candle_cake",
                "minecraft:blue_candle_cake",
                "minecraft:cyan_candle_cake",
                "minecraft:light_gray_candle_cake",
                "minecraft:lime_candle_cake",
                "minecraft:green_candle_cake",
                "minecraft:red_candle_cake",
                "minecraft:gray_candle_cake",
                "minecraft:magenta_candle_cake",
                "minecraft:brown_candle_cake",
                "minecraft:purple_candle_cake",
                "minecraft:white_candle_cake",
                "minecraft:yellow_candle_cake",
                "minecraft:purple_candle",
                "minecraft:white_candle",
                "minecraft:red_candle",
                "minecraft:yellow_candle",

                "minecraft:light_blue_candle_cake",
                "minecraft:orange_candle_cake",
                "minecraft:pink_candle_cake",

                //REGALE
                "minecraft:acacia_shelf",
                "minecraft:bamboo_shelf",
                "minecraft:spruce_shelf",
                "minecraft:birch_shelf",
                "minecraft:cherry_shelf",
                "minecraft:crimson_shelf",
                "minecraft:dark_oak_shelf",
                "minecraft:jungle_shelf",
                "minecraft:mangrove_shelf",
                "minecraft:oak_shelf",
                "minecraft:pale_oak_shelf",
                "minecraft:warped_shelf",

                //MOOS
                "minecraft:pale_hanging_moss",

                /* SLABS */
                "minecraft:tuff_slab",
                "minecraft:acacia_slab",
                "minecraft:andesite_slab",
                "minecraft:bamboo_slab",
                "minecraft:birch_slab",
                "minecraft:brick_slab",
                "minecraft:bamboo_mosaic_slab",
                "minecraft:blackstone_slab",
                "minecraft:cherry_slab",
                "minecraft:cobbled_deepslate_slab",
                "minecraft:cobblestone_slab",
                "minecraft:crimson_slab",
                "minecraft:cut_copper_slab",
                "minecraft:exposed_cut_copper_slab",
                "minecraft:oxidized_cut_copper_slab",
                "minecraft:weathered_cut_copper_slab",
                "minecraft:waxed_cut_copper_slab",
                "minecraft:waxed_exposed_cut_copper_slab",
                "minecraft:waxed_oxidized_cut_copper_slab",
                "minecraft:waxed_weathered_cut_copper_slab",
                "minecraft:cut_red_sandstone_slab",
                "minecraft:cut_sandstone_slab",
                "minecraft:dark_oak_slab",
                "minecraft:pale_oak_slab",
                "minecraft:dark_prismarine_slab",
                "minecraft:deepslate_tile_slab",
                "minecraft:diorite_slab",
                "minecraft:end_stone_brick_slab",
                "minecraft:granite_slab",
                "minecraft:jungle_slab",
                "minecraft:mangrove_slab",
                "minecraft:mossy_cobblestone_slab",
                "minecraft:mossy_stone_brick_slab",
                "minecraft:mud_brick_slab",
                "minecraft:nether_brick_slab",
                "minecraft:oak_slab",
                "minecraft:petrified_oak_slab",
                "minecraft:polished_andesite_slab",
                "minecraft:polished_blackstone_brick_slab",
                "minecraft:polished_blackstone_slab",
                "minecraft:polished_deepslate_slab",
                "minecraft:polished_diorite_slab",
                "minecraft:polished_granite_slab",
                "minecraft:prismarine_brick_slab",
                "minecraft:prismarine_slab",
                "minecraft:purpur_slab",
                "minecraft:quartz_slab",
                "minecraft:red_nether_brick_slab",
                "minecraft:red_sandstone_slab",
                "minecraft:sandstone_slab",
                "minecraft:smooth_quartz_slab",
                "minecraft:smooth_red_sandstone_slab",
                "minecraft:smooth_sandstone_slab",
                "minecraft:smooth_stone_slab",
                "minecraft:spruce_slab",
                "minecraft:stone_brick_slab",
                "minecraft:stone_slab",
                "minecraft:warped_slab",

                /* BANNER */
                "minecraft:black_banner",
                "minecraft:orange_banner",
                "minecraft:yellow_wall_banner",
                "minecraft:yellow_banner",
                "minecraft:white_wall_banner",
                "minecraft:white_banner",
                "minecraft:red_wall_banner",
                "minecraft:red_banner",
                "minecraft:purple_wall_banner",
                "minecraft:purple_banner",
                "minecraft:pink_wall_banner",
                "minecraft:pink_banner",
                "minecraft:orange_wall_banner",
                "minecraft:magenta_banner",
                "minecraft:lime_wall_banner",
                "minecraft:lime_banner",
                "minecraft:blue_banner",
                "minecraft:brown_banner",
                "minecraft:blue_wall_banner",
                "minecraft:black_wall_banner",
                "minecraft:brown_wall_banner",
                "minecraft:cyan_banner",
                "minecraft:cyan_wall_banner",
                "minecraft:gray_banner",
                "minecraft:gray_wall_banner",
                "minecraft:green_banner",
                "minecraft:green_wall_banner",
                "minecraft:light_blue_banner",
                "minecraft:light_blue_wall_banner",
                "minecraft:light_gray_banner",
                "minecraft:light_gray_wall_banner",
                "minecraft:magenta_wall_banner",

                "minecraft:sculk_vein",

                /* AMBOESSE U. KETTEN */
                "minecraft:anvil",
                "minecraft:chipped_anvil",
                "minecraft:damaged_anvil",

                "minecraft:iron_chain",

                "minecraft:copper_chain",
                "minecraft:exposed_copper_chain",
                "minecraft:weathered_copper_chain",
                "minecraft:oxidized_copper_chain",

                "minecraft:waxed_copper_chain",
                "minecraft:waxed_exposed_copper_chain",
                "minecraft:waxed_oxidized_copper_chain",
                "minecraft:waxed_weathered_copper_chain",

                "minecraft:iron_bars",
                "minecraft:copper_bars",
                "minecraft:exposed_copper_bars",
                "minecraft:weathered_copper_bars",
                "minecraft:oxidized_copper_bars",
                "minecraft:waxed_copper_bars",
                "minecraft:waxed_exposed_copper_bars",
                "minecraft:waxed_oxidized_copper_bars",
                "minecraft:waxed_weathered_copper_bars",

                "minecraft:chain_command_block",
                "minecraft:cake",

                "minecraft:scaffolding",
                "minecraft:nether_wart",

                //Türrchen
                "minecraft:acacia_trapdoor",
                "minecraft:bamboo_trapdoor",
                "minecraft:birch_trapdoor",
                "minecraft:cherry_trapdoor",
                "minecraft:crimson_trapdoor",
                "minecraft:iron_trapdoor",

                "minecraft:copper_trapdoor",
                "minecraft:exposed_copper_trapdoor",
                "minecraft:oxidized_copper_trapdoor",
                "minecraft:weathered_copper_trapdoor",

                "minecraft:waxed_copper_trapdoor",
                "minecraft:waxed_exposed_copper_trapdoor",
                "minecraft:waxed_oxidized_copper_trapdoor",
                "minecraft:waxed_weathered_copper_trapdoor",

                "minecraft:dark_oak_trapdoor",
                "minecraft:oak_trapdoor",
                "minecraft:pale_oak_trapdoor",
                "minecraft:jungle_trapdoor",
                "minecraft:mangrove_trapdoor",
                "minecraft:spruce_trapdoor",
                "minecraft:warped_trapdoor",

                //Drucksensoren
                "minecraft:acacia_pressure_plate",
                "minecraft:bamboo_pressure_plate",
                "minecraft:birch_pressure_plate",
                "minecraft:cherry_pressure_plate",
                "minecraft:crimson_pressure_plate",
                "minecraft:heavy_weighted_pressure_plate",
                "minecraft:jungle_pressure_plate",
                "minecraft:light_weighted_pressure_plate",
                "minecraft:mangrove_pressure_plate",
                "minecraft:oak_pressure_plate",
                "minecraft:pale_oak_pressure_plate",
                "minecraft:polished_blackstone_pressure_plate",
                "minecraft:spruce_pressure_plate",
                "minecraft:warped_pressure_plate",
                "minecraft:stone_pressure_plate",

                "minecraft:dark_oak_pressure_plate",

                //Blumentopf
                "minecraft:potted_allium",
                "minecraft:potted_closed_eyeblossom",
                "minecraft:potted_open_eyeblossom",
                "minecraft:potted_bamboo",
                "minecraft:potted_cactus",
                "minecraft:potted_azure_bluet",
                "minecraft:potted_blue_orchid",

                "minecraft:potted_brown_mushroom",
                "minecraft:potted_cornflower",
                "minecraft:potted_wither_rose",

                "minecraft:potted_crimson_fungus",
                "minecraft:potted_dandelion",
                "minecraft:potted_crimson_roots",
                "minecraft:potted_white_tulip",
                "minecraft:potted_warped_roots",
                "minecraft:potted_warped_fungus",
                "minecraft:potted_torchflower",

                "minecraft:spruce_sapling",
                "minecraft:acacia_sapling",
                "minecraft:bamboo_sapling",
                "minecraft:birch_sapling",
                "minecraft:cherry_sapling",
                "minecraft:dark_oak_sapling",
                "minecraft:jungle_sapling",
                "minecraft:oak_sapling",
                "minecraft:pale_oak_sapling",

                "minecraft:potted_acacia_sapling",

                "minecraft:potted_birch_sapling",
                "minecraft:potted_cherry_sapling",
                "minecraft:potted_dark_oak_sapling",
                "minecraft:potted_pale_oak_sapling",

                "minecraft:potted_jungle_sapling",
                "minecraft:potted_spruce_sapling",
                "minecraft:potted_oak_sapling",

                "minecraft:potted_red_tulip",
                "minecraft:potted_red_mushroom",
                "minecraft:potted_poppy",

                "minecraft:spore_blossom",

                "minecraft:potted_pink_tulip",
                "minecraft:potted_oxeye_daisy",
                "minecraft:potted_orange_tulip",
                "minecraft:potted_mangrove_propagule",
                "minecraft:potted_lily_of_the_valley",
                "minecraft:potted_fern",

                //Shulkerboxen
                "minecraft:shulker_box",
                "minecraft:black_shulker_box",
                "minecraft:blue_shulker_box",
                "minecraft:cyan_shulker_box",
                "minecraft:brown_shulker_box",
                "minecraft:gray_shulker_box",
                "minecraft:green_shulker_box",
                "minecraft:light_blue_shulker_box",
                "minecraft:light_gray_shulker_box",
                "minecraft:lime_shulker_box",
                "minecraft:magenta_shulker_box",
                "minecraft:orange_shulker_box",
                "minecraft:pink_shulker_box",
                "minecraft:purple_shulker_box",
                "minecraft:red_shulker_box",
                "minecraft:white_shulker_box",
                "minecraft:yellow_shulker_box",

                //Weizen
                "minecraft:wheat",

                //SULFUR + CINNABAR
                "minecraft:sulfur_slab",
                "minecraft:sulfur_stairs",
                "minecraft:sulfur_wall",
                "minecraft:polished_sulfur_slab",
                "minecraft:polished_sulfur_stairs",
                "minecraft:polished_sulfur_wall",
                "minecraft:sulfur_brick_slab",
                "minecraft:sulfur_brick_stairs",
                "minecraft:sulfur_brick_wall",
                "minecraft:cinnabar_slab",
                "minecraft:cinnabar_stairs",
                "minecraft:cinnabar_wall",
                "minecraft:polished_cinnabar_slab",
                "minecraft:polished_cinnabar_stairs",
                "minecraft:polished_cinnabar_wall",
                "minecraft:cinnabar_brick_slab",
                "minecraft:cinnabar_brick_stairs",
                "minecraft:cinnabar_brick_wall",

                "minecraft:potent_sulfur",
                "minecraft:sulfur_spike",

                "minecraft:golden_dandelion"

        ));
    }

    /**
     * Answers whether the block's id is in REPLACEMENT_BLACKLIST. The oak stairs block has key
     * "minecraft:oak_stairs", which is listed, so the result is true. Stone gives
     * "minecraft:stone", which is not listed, so the result is false. Water gives
     * "minecraft:water", which is protected but absent from this set, so this returns false while
     * isProtected returns true. Every listed id carries the "minecraft" namespace, so a block
     * registered under another namespace never matches.
     */
    static boolean isReplacementBlacklisted(Block block) {
        // The registry key is fetched and turned into its "namespace:path" text on every call, so
        // each query builds a fresh string before the hash lookup. That text form is what the
        // literals above are written in, which is why the key is converted rather than compared as
        // a key object.
        return REPLACEMENT_BLACKLIST.contains(BuiltInRegistries.BLOCK.getKey(block).toString());
    }
    /**
     * Checks the block's id against PROTECTED_BLOCKS only. Air, any chest listed there and any of
     * the sixteen beds give true, and so does the spawner, even though isReplacementBlacklisted
     * gives false for it. Stone gives false. The two checks are independent of each other, so a
     * caller that needs both answers has to make both calls.
     */
    static boolean isProtected(Block block) {
        // Same conversion as in isReplacementBlacklisted: the id text is rebuilt on each call and
        // must equal a listed literal exactly, including the "minecraft:" prefix and lower case.
        // For example, "minecraft:cave_air" matches, while an id in another namespace with the
        // same path would not.
        return PROTECTED_BLOCKS.contains(BuiltInRegistries.BLOCK.getKey(block).toString());
    }
    /**
     * Tests whether the given item is in REMOVABLE_ITEMS. The poppy and oak sapling items give
     * true, while an item left out of the list, such as dirt, gives false. The test works per item
     * and not per plant: wheat seeds are listed, but no wheat item is. The block ids for the same
     * plants live in REPLACEMENT_BLACKLIST and are never consulted here.
     */
    static boolean isRemovableItem(Item item) {
        // No id text is built here: the given Item is looked up directly in the hash set. It
        // matches only when it is the same registered item as one of the Items constants the set
        // was built from.
        return REMOVABLE_ITEMS.contains(item);
    }
    /**
     * Returns the number of distinct ids in REPLACEMENT_BLACKLIST. Repeated literals collapse into
     * one entry in the HashSet, so this is lower than a count of the strings written in the static
     * block. PROTECTED_BLOCKS and REMOVABLE_ITEMS have no matching size method.
     */
    static int replacementBlacklistSize() {
        // The value stays fixed once class initialization has finished, since nothing in this
        // class adds to or removes from the set afterwards. Two calls therefore always return the
        // same number.
        return REPLACEMENT_BLACKLIST.size();
    }
    /**
     * Hands out the replacement ids as "namespace:path" strings, for callers that need the whole
     * list rather than a test of one block. The iteration order is whatever the HashSet yields,
     * not the order written in the static block. A caller that needs a stable order has to sort
     * the ids itself.
     */
    static Set<String> replacementBlacklistIds() {
        // Collections.unmodifiableSet wraps the same set rather than copying it. Callers get a
        // read-only view, and any add, remove or clear on it throws UnsupportedOperationException,
        // so the underlying set can only be changed from inside this class. A new wrapper object
        // is created on every call, but each one reads the same entries.
        return Collections.unmodifiableSet(REPLACEMENT_BLACKLIST);
    }
}
