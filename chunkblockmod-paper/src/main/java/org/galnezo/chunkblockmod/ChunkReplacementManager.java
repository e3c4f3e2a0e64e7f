/*
 * Turns every non-air block of a chunk into one chosen material the first time any player enters
 * that chunk. A player wearing boots marked as Chunk Walker is exempt, and the boots take wear
 * instead outside creative mode. The constructor builds a pool of candidate materials once, by
 * filtering Material.values() through the name lists and blacklists below. On each new chunk,
 * pickReplacementBlock drops the state's custom blacklist from that pool and picks one material
 * from a chunk-seeded Random; processChunk then rewrites the blocks. handleChunkEntry also starts
 * a mob spawn every spawnInterval new chunks, and removeExcessItems separately deletes dropped
 * foliage-like items near players.
 */
package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.Tag;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public final class ChunkReplacementManager {

    /**
     * Any material whose name ends with one of these is left out of the replacement pool, so
     * OAK_STAIRS or STONE_BUTTON is never chosen.
     */
    private static final Set<String> EXCLUDED_SUFFIXES = Set.of(
        "_STAIRS", "_SLAB", "_WALL", "_FENCE", "_FENCE_GATE", "_DOOR", "_TRAPDOOR",
        "_BED", "_BUTTON", "_PRESSURE_PLATE", "_BANNER", "_SIGN", "_HANGING_SIGN",
        "_HEAD", "_SKULL", "_TORCH", "_RAIL", "_CARPET"
    );

    /**
     * Matched with contains anywhere in the name, so the match is broad: GRASS also excludes
     * GRASS_BLOCK, and ROOT also excludes ROOTED_DIRT.
     */
    private static final Set<String> EXCLUDED_TOKENS = Set.of(
        "PORTAL", "SPAWNER", "CHEST", "SHULKER", "BARRIER", "COMMAND_BLOCK",
        "JIGSAW", "CANDLE", "CORAL", "SAPLING", "FLOWER", "BUSH", "GRASS", "VINE",
        "LEAVES", "ROOT", "FUNGUS", "MUSHROOM", "DRIPLEAF", "POTTED", "PANE",
        "LANTERN", "CAULDRON", "TRIPWIRE", "PISTON", "CAMPFIRE", "REDSTONE",
        "REPEATER", "COMPARATOR", "SCAFFOLD", "LADDER", "ANVIL", "BELL", "BEACON",
        "TNT", "BUBBLE", "POWDER_SNOW", "AMETHYST_BUD", "AMETHYST_CLUSTER",
        "BUDDING_AMETHYST", "FROGSPAWN", "EGG", "PICKLE", "WEEPING_VINES",
        "TWISTING_VINES", "CAVE_VINES", "PITCHER", "CHORUS", "MOSS_CARPET",
        "SHELF", "RESIN", "CONCRETE_POWDER"
    );

    /**
     * Compared to dropped item names exactly, next to the _SAPLING and _SEEDS suffix checks in
     * isRemovableItem.
     */
    private static final Set<String> REMOVABLE_ITEM_NAMES = Set.of(
        "STRING", "LEAF_LITTER", "SKELETON_SKULL", "WITHER_SKELETON_SKULL",
        "PINK_PETALS", "ALLIUM", "AZURE_BLUET", "BLUE_ORCHID", "CORNFLOWER",
        "DANDELION", "LILAC", "COCOA_BEANS", "LILY_OF_THE_VALLEY", "ORANGE_TULIP",
        "OXEYE_DAISY", "PEONY", "PINK_TULIP", "POPPY", "RED_TULIP", "ROSE_BUSH",
        "SUNFLOWER", "WHITE_TULIP"
    );

    /**
     * Checked before solidity, so these never enter the pool even when solid, as SPAWNER and
     * BARRIER are.
     */
    private static final Set<Material> EXPLICIT_REPLACEMENT_BLACKLIST = Set.of(
        Material.AIR,
        Material.CAVE_AIR,
        Material.VOID_AIR,
        Material.STRUCTURE_VOID,
        Material.END_PORTAL,
        Material.END_GATEWAY,
        Material.END_PORTAL_FRAME,
        Material.NETHER_PORTAL,
        Material.SPAWNER,
        Material.BARRIER,
        Material.LIGHT,
        Material.COMMAND_BLOCK,
        Material.CHAIN_COMMAND_BLOCK,
        Material.REPEATING_COMMAND_BLOCK,
        Material.JIGSAW
    );

    /**
     * processChunk skips blocks of these types, except WATER, LAVA and FIRE when the state allows
     * replacing fluids; isProtectedBlock also covers chest and bed names.
     */
    private static final Set<Material> PROTECTED_BLOCKS = Set.of(
        Material.AIR,
        Material.CAVE_AIR,
        Material.VOID_AIR,
        Material.STRUCTURE_VOID,
        Material.WATER,
        Material.LAVA,
        Material.FIRE,
        Material.END_PORTAL_FRAME,
        Material.END_PORTAL,
        Material.NETHER_PORTAL,
        Material.END_GATEWAY,
        Material.SPAWNER
    );

    private final ModState state;
    private final EffectManager effectManager;
    private final MobSpawnManager mobSpawnManager;
    private final NamespacedKey chunkWalkerKey;
    /**
     * Shared by all players and keyed by world, so a chunk is converted once whoever enters it.
     * Its size doubles as the count of distinct chunks entered, which drives the spawn interval.
     */
    private final Set<ChunkKey> visitedChunks = new HashSet<>();
    /**
     * Filled once in the constructor in Material.values() order; the custom blacklist is applied
     * per pick, not here.
     */
    private final List<Material> validReplacementBlocks = new ArrayList<>();

    public ChunkReplacementManager(
        JavaPlugin plugin,
        ModState state,
        EffectManager effectManager,
        MobSpawnManager mobSpawnManager
    ) {
        this.state = state;
        this.effectManager = effectManager;
        this.mobSpawnManager = mobSpawnManager;
        // Marker key written into boots by giveChunkWalkerBoots and looked up in hasChunkWalker.
        this.chunkWalkerKey = new NamespacedKey(plugin, "chunk_walker");
        reloadBlocks();
    }

    /**
     * The boots check runs before the chunk is recorded, so a chunk entered while wearing the
     * boots stays unvisited and is still converted on a later entry without them. Each protected
     * entry costs 10 durability.
     */
    public void handleChunkEntry(Player player, Chunk chunk) {
        ItemStack boots = player.getInventory().getBoots();
        if (hasChunkWalker(boots)) {
            if (player.getGameMode() != GameMode.CREATIVE) {
                damageChunkWalkerBoots(player, boots, 10);
            }
            if (state.getDebugLevel() > 0) {
                player.sendMessage(Component.text("[Chunk Walker] Protection active!", NamedTextColor.AQUA));
            }
            return;
        }

        ChunkKey key = new ChunkKey(chunk.getWorld().getUID(), chunk.getX(), chunk.getZ());
        boolean firstVisit = visitedChunks.add(key);
        if (!firstVisit) {
            return;
        }

        // spawnInterval must be non-zero, or the modulo throws ArithmeticException; with 5, spawns
        // fire on the 5th, 10th, 15th new chunk overall.
        if (visitedChunks.size() % state.getSpawnInterval() == 0) {
            mobSpawnManager.triggerSurpriseSpawn(chunk.getWorld(), player, state.getMaxMobs(), state.getDebugLevel());
        }

        processChunk(chunk, player);
    }

    /**
     * The byte marker lets hasChunkWalker recognise these boots through the persistent data
     * container, not only by their item name.
     */
    public void giveChunkWalkerBoots(Player player) {
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta meta = boots.getItemMeta();

        meta.itemName(Component.text("Chunk Walker", NamedTextColor.AQUA));
        meta.getPersistentDataContainer().set(chunkWalkerKey, PersistentDataType.BYTE, (byte) 1);

        boots.setItemMeta(meta);
        player.getInventory().addItem(boots);
    }

    public void removeExcessItems() {
        // getNearbyEntities takes half-extents, so the box spans 72 blocks on X and Z around each
        // player and twice the world height vertically; areas of nearby players overlap without
        // harm.
        for (Player player : playerWorldPlayers()) {
            player.getWorld().getNearbyEntities(player.getLocation(), 36, player.getWorld().getMaxHeight(), 36, entity -> entity instanceof Item)
                .stream()
                .map(Item.class::cast)
                .filter(item -> isRemovableItem(item.getItemStack().getType()))
                .forEach(Entity::remove);
        }
    }

    private List<Player> playerWorldPlayers() {
        List<Player> players = new ArrayList<>();
        for (World world : Bukkit.getWorlds()) {
            players.addAll(world.getPlayers());
        }
        return players;
    }

    /**
     * Clears first so calling it again cannot duplicate entries.
     */
    private void reloadBlocks() {
        validReplacementBlocks.clear();
        for (Material material : Material.values()) {
            if (isValidReplacementBlock(material)) {
                validReplacementBlocks.add(material);
            }
        }
    }

    /**
     * STONE passes every check. SAND is solid but has gravity, so it is rejected. WATER, LAVA and
     * FIRE skip the solidity and gravity tests through isFluidLike and can still be chosen unless
     * a name rule removes them.
     */
    private boolean isValidReplacementBlock(Material material) {
        if (!material.isBlock() || EXPLICIT_REPLACEMENT_BLACKLIST.contains(material)) {
            return false;
        }
        if (!material.isSolid() && !isFluidLike(material)) {
            return false;
        }
        if (material.hasGravity() && !isFluidLike(material)) {
            return false;
        }

        String name = material.name();
        for (String suffix : EXCLUDED_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return false;
            }
        }
        for (String token : EXCLUDED_TOKENS) {
            if (name.contains(token)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chunk effects run before a block is picked, so they still apply when the allowed list is
     * empty. The scan covers all 16x16 columns from minHeight up to maxHeight minus one.
     */
    private void processChunk(Chunk chunk, Player player) {
        if (state.areEffectsEnabled()) {
            effectManager.applyChunkEffect(player, chunk, state.getDebugLevel());
        }

        Material targetBlock = pickReplacementBlock(chunk);
        if (targetBlock == null) {
            return;
        }

        if (state.getDebugLevel() == 2) {
            player.sendMessage(Component.text("[LOG] Chunk Block: " + prettify(targetBlock), NamedTextColor.GRAY));
        }

        World world = chunk.getWorld();
        int minY = world.getMinHeight();
        int maxY = world.getMaxHeight();

        for (int localX = 0; localX < 16; localX++) {
            for (int localZ = 0; localZ < 16; localZ++) {
                for (int y = minY; y < maxY; y++) {
                    Block block = chunk.getBlock(localX, y, localZ);
                    Material current = block.getType();
                    if (current.isAir()) {
                        continue;
                    }
                    // Foliage becomes air before the protection test, so plants are removed rather
                    // than turned into the target block.
                    if (shouldClearDecorativeFoliage(current)) {
                        // Passing false skips physics updates, so neighbours are not updated and
                        // fluids do not flow after each write.
                        block.setType(Material.AIR, false);
                        continue;
                    }
                    boolean isFluid = isFluidLike(current);
                    // Chests and beds stay unless fluid replacement is on; even then only water,
                    // lava and fire are rewritten, while portals and spawners stay.
                    if (isProtectedBlock(current) && !(isFluid && state.shouldReplaceFluids())) {
                        continue;
                    }
                    // Blocks already of the target type need no write.
                    if (current == targetBlock) {
                        continue;
                    }
                    block.setType(targetBlock, false);
                }
            }
        }
    }

    /**
     * The world is not part of the seed, so equal coordinates in different worlds get the same
     * block. Changing the custom blacklist shifts the list and can change every chunk's pick. For
     * chunk (1, 2), the seed is 3121 + 26578 = 29699.
     */
    private Material pickReplacementBlock(Chunk chunk) {
        List<Material> allowedBlocks = validReplacementBlocks.stream()
            .filter(material -> !state.getCustomBlacklist().contains(material))
            .toList();
        if (allowedBlocks.isEmpty()) {
            return null;
        }
        // Seeded by chunk coordinates so the same chunk always gets the same block
        long seed = (chunk.getX() * 3121L) + (chunk.getZ() * 13289L);
        Random random = new Random(seed);
        return allowedBlocks.get(random.nextInt(allowedBlocks.size()));
    }

    /**
     * The persistent data marker wins; otherwise any boots whose item name contains "chunk walker"
     * in any letter case also count.
     */
    private boolean hasChunkWalker(ItemStack boots) {
        if (boots == null || boots.getType() == Material.AIR || !boots.hasItemMeta()) {
            return false;
        }

        ItemMeta meta = boots.getItemMeta();
        PersistentDataContainer data = meta.getPersistentDataContainer();
        if (data.has(chunkWalkerKey, PersistentDataType.BYTE)) {
            return true;
        }
        return meta.hasItemName()
            && PlainTextComponentSerializer.plainText().serialize(meta.itemName()).toLowerCase(Locale.ROOT).contains("chunk walker");
    }

    /**
     * getItemMeta hands back a copy, so the new damage only sticks once setItemMeta writes it
     * back. With a max durability of 100, damage 95 plus 10 gives 105, and the boots are removed
     * with a break sound.
     */
    private void damageChunkWalkerBoots(Player player, ItemStack boots, int amount) {
        if (!(boots.getItemMeta() instanceof Damageable damageable)) {
            return;
        }

        int newDamage = damageable.getDamage() + amount;
        if (newDamage >= boots.getType().getMaxDurability()) {
            player.getInventory().setBoots(null);
            player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
            return;
        }

        damageable.setDamage(newDamage);
        boots.setItemMeta(damageable);
    }

    private boolean isProtectedBlock(Material material) {
        if (PROTECTED_BLOCKS.contains(material)) {
            return true;
        }

        String name = material.name();
        return name.contains("CHEST") || name.endsWith("_BED");
    }

    /**
     * FIRE is grouped with the liquids here, so it follows the same replace-fluids rule and pool
     * exemption.
     */
    private boolean isFluidLike(Material material) {
        return material == Material.WATER || material == Material.LAVA || material == Material.FIRE;
    }

    /**
     * The name checks cover plants outside the two tags; the match on VINES covers WEEPING_VINES,
     * TWISTING_VINES and CAVE_VINES.
     */
    private boolean shouldClearDecorativeFoliage(Material material) {
        if (Tag.FLOWERS.isTagged(material) || Tag.SAPLINGS.isTagged(material)) {
            return true;
        }

        String name = material.name();
        return material == Material.SHORT_GRASS
            || material == Material.TALL_GRASS
            || material == Material.FERN
            || material == Material.LARGE_FERN
            || material == Material.DEAD_BUSH
            || "LEAF_LITTER".equals(name)
            || "PINK_PETALS".equals(name)
            || name.endsWith("_BUSH")
            || name.endsWith("_ROOTS")
            || name.endsWith("_VINE")
            || name.contains("VINES");
    }

    private boolean isRemovableItem(Material material) {
        String name = material.name();
        return REMOVABLE_ITEM_NAMES.contains(name)
            || name.endsWith("_SAPLING")
            || name.endsWith("_SEEDS");
    }

    /**
     * OAK_PLANKS becomes "oak planks" for the debug message.
     */
    private String prettify(Material material) {
        return material.name().toLowerCase(Locale.ROOT).replace('_', ' ');
    }

    /**
     * The record's value-based equals and hashCode let the visited set reject a repeat entry into
     * the same world and coordinates.
     */
    private record ChunkKey(UUID worldId, int x, int z) {
    }
}
