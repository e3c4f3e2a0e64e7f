/*
 * On each server tick, records the last dimension and chunk of every player, and when a player
 * crosses into a new chunk, rewrites that chunk's non-air, unprotected blocks over the full world
 * height to one block chosen from the chunk's coordinates. The candidate pool is built from the
 * block registry minus a legacy blacklist, and tick refills it if it is empty. Selection then
 * skips any block in the mod's custom blacklist. A player wearing Chunk Walker boots has the chunk
 * effect cleared and the boots damaged, and the chunk is left alone. Every 100 server ticks,
 * removable dropped items near each player are discarded.
 */
package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Replaces the blocks of chunks that players enter with a per-chunk block.
 */
public final class ChunkReplacementManager {
    private static final String CHUNK_WALKER_ENCHANTMENT = "chunkblockmod:chunk_walker";
    /**
     * Maps each player UUID to the last dimension and chunk seen. A missing entry never equals the
     * current chunk, so after a reset each player's first tick processes the chunk they stand in.
     */
    private static final Map<UUID, PlayerChunk> LAST_PLAYER_CHUNKS = new HashMap<>();
    /**
     * Filled in block-registry order by reloadBlocks. That order plus the chunk seed fixes the
     * block a chunk gets, as long as the pool and the custom blacklist are unchanged.
     */
    private static final List<Block> VALID_REPLACEMENT_BLOCKS = new ArrayList<>();

    /**
     * Used only for the startup log check. Entries that are registered but absent from the pool
     * are reported as missing.
     */
    private static final Set<String> EXPECTED_ALLOWED_26_2_FULL_BLOCKS = Set.of(
            "minecraft:sulfur",
            "minecraft:polished_sulfur",
            "minecraft:sulfur_bricks",
            "minecraft:chiseled_sulfur",
            "minecraft:cinnabar",
            "minecraft:polished_cinnabar",
            "minecraft:cinnabar_bricks",
            "minecraft:chiseled_cinnabar");

    private ChunkReplacementManager() {
    }

    /**
     * Rebuilds the pool from scratch, so newly blacklisted blocks drop out. The missing-ID check
     * reads the refilled list, so it must run after the rebuild.
     */
    public static void reloadBlocks() {
        VALID_REPLACEMENT_BLOCKS.clear();

        BuiltInRegistries.BLOCK.stream()
                .filter(block -> !LegacyBlockBlacklist.isReplacementBlacklisted(block))
                .forEach(VALID_REPLACEMENT_BLOCKS::add);

        Set<String> missing26_2 = missingExpected26_2FullBlocks();

        Chunkblockmod.LOGGER.info(
                "Legacy-blacklist candidate pool contains {} of {} registered blocks ({} blacklist IDs)",
                VALID_REPLACEMENT_BLOCKS.size(), BuiltInRegistries.BLOCK.size(), LegacyBlockBlacklist.replacementBlacklistSize());

        if (missing26_2.isEmpty()) {
            Chunkblockmod.LOGGER.info("Verified allowed Minecraft 26.2 sulfur/cinnabar full blocks in candidate pool");
        } else {
            Chunkblockmod.LOGGER.warn("Expected allowed Minecraft 26.2 full blocks missing: {}", missing26_2);
        }
    }

    public static void tick(ServerLevel level) {
        if (!ModState.isActive()) {
            return;
        }

        // Fills the pool lazily on the first active tick. If every block is blacklisted, the pool
        // stays empty and processChunk logs a warning instead of replacing anything.
        if (VALID_REPLACEMENT_BLOCKS.isEmpty()) {
            reloadBlocks();
        }

        for (ServerPlayer player : level.players()) {
            PlayerChunk current = new PlayerChunk(level.dimension(), player.chunkPosition());
            boolean chunkWalker = hasChunkWalker(player);
            // Record equality compares both dimension and chunk position, so the same x and z in
            // another dimension counts as a move. While a player stands still in Chunk Walker
            // boots, the chunk effect is cleared on every tick.
            if (current.equals(LAST_PLAYER_CHUNKS.get(player.getUUID()))) {
                if (chunkWalker) {
                    EffectManager.clearChunkEffect(player);
                }
                continue;
            }
            // Stored before the boots branch, so booted players are damaged once per chunk
            // crossing and not again on later ticks in the same chunk.
            LAST_PLAYER_CHUNKS.put(player.getUUID(), current);

            if (chunkWalker) {
                EffectManager.clearChunkEffect(player);
                // The boots pay for the crossing and the chunk keeps its blocks, because the loop
                // skips processChunk.
                damageChunkWalker(player);
                if (ModState.getDebugLevel() > 0) {
                    player.sendOverlayMessage(Component.literal("[Chunk Walker] Protection active!").withStyle(ChatFormatting.AQUA));
                }
                continue;
            }

            processChunk(level, current.pos(), player);
        }

        // Runs only on ticks whose count is a multiple of 100, for example tick 200 but not tick
        // 250.
        if (level.getServer().getTickCount() % 100 == 0) {
            removeExcessItems(level);
        }
    }

    /**
     * Forgetting the last chunks makes every player's current chunk count as new on the next
     * active tick.
     */
    public static void resetTracking() {
        LAST_PLAYER_CHUNKS.clear();
    }

    public static int candidateCount() {
        return VALID_REPLACEMENT_BLOCKS.size();
    }

    /**
     * Builds a new unmodifiable set on each call by mapping each pool block back to its registry
     * key string.
     */
    public static Set<String> candidateIds() {
        return VALID_REPLACEMENT_BLOCKS.stream()
                .map(BuiltInRegistries.BLOCK::getKey)
                .map(Identifier::toString)
                .collect(java.util.stream.Collectors.toUnmodifiableSet());
    }

    /**
     * IDs that are not registered at all are filtered out first, so they are never reported as
     * missing.
     */
    public static Set<String> missingExpected26_2FullBlocks() {
        Set<String> candidates = candidateIds();
        return EXPECTED_ALLOWED_26_2_FULL_BLOCKS.stream()
                .filter(id -> BuiltInRegistries.BLOCK.getOptional(Identifier.parse(id)).isPresent())
                .filter(id -> !candidates.contains(id))
                .collect(java.util.stream.Collectors.toUnmodifiableSet());
    }

    private static boolean hasChunkWalker(ServerPlayer player) {
        ItemStack boots = player.getItemBySlot(EquipmentSlot.FEET);
        if (boots.isEmpty()) {
            return false;
        }
        // The boots count if either their display name contains the phrase or one of their
        // enchantment keys matches CHUNK_WALKER_ENCHANTMENT.
        if (boots.getHoverName().getString().contains("Chunk Walker")) {
            return true;
        }
        return boots.getEnchantments().keySet().stream()
                .flatMap(holder -> holder.unwrapKey().stream())
                .anyMatch(key -> CHUNK_WALKER_ENCHANTMENT.equals(key.identifier().toString()));
    }

    private static void damageChunkWalker(ServerPlayer player) {
        if (player.isCreative()) {
            return;
        }

        // Applies 10 points of damage to the boots in the feet slot, and the game breaks them when
        // their durability runs out. Creative players are exempt.
        player.getItemBySlot(EquipmentSlot.FEET).hurtAndBreak(10, player, EquipmentSlot.FEET);
    }

    private static void processChunk(ServerLevel level, ChunkPos chunkPos, ServerPlayer player) {
        // The old chunk's effect is removed even when effects are disabled, so turning effects off
        // clears the effect at the next chunk change.
        EffectManager.clearChunkEffect(player);
        if (ModState.areEffectsEnabled()) {
            EffectManager.applyChunkEffect(player, chunkPos);
        }

        Block target = selectTargetBlock(chunkPos);
        // null means the pool is empty or every candidate is in the custom blacklist, and nothing
        // is replaced.
        if (target == null) {
            Chunkblockmod.LOGGER.warn("No replacement block remains after applying the custom blacklist");
            return;
        }
        if (ModState.getDebugLevel() == 2) {
            player.sendSystemMessage(Component.literal("[LOG] Chunk Block: "
                    + BuiltInRegistries.BLOCK.getKey(target)).withStyle(ChatFormatting.GRAY));
        }

        BlockState targetState = target.defaultBlockState();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int replaced = 0;

        // Visits every column of the 16 by 16 chunk. Air, blocks that already match the target and
        // protected blocks are left unchanged.
        for (int x = chunkPos.getMinBlockX(); x <= chunkPos.getMaxBlockX(); x++) {
            for (int z = chunkPos.getMinBlockZ(); z <= chunkPos.getMaxBlockZ(); z++) {
                // getMaxY is the highest build layer and inclusive, so y runs up to and including it.
                for (int y = level.getMinY(); y <= level.getMaxY(); y++) {
                    pos.set(x, y, z);
                    BlockState current = level.getBlockState(pos);
                    // Block flag 2 = UPDATE_CLIENTS without neighbor updates.
                    if (current.isAir() || current.is(target) || isProtected(current)) {
                        continue;
                    }
                    if (level.setBlock(pos, targetState, Block.UPDATE_CLIENTS)) {
                        // Counts only the calls that report a change, so the debug total can be
                        // lower than the number of visited blocks.
                        replaced++;
                    }
                }
            }
        }

        if (ModState.getDebugLevel() == 1) {
            player.sendSystemMessage(Component.literal("[LOG] Replaced " + replaced
                    + " blocks in chunk " + chunkPos.x() + ", " + chunkPos.z())
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    private static Block selectTargetBlock(ChunkPos chunkPos) {
        if (VALID_REPLACEMENT_BLOCKS.isEmpty()) {
            return null;
        }

        // The seed comes from the chunk coordinates; for example, chunk (1, 2) gives 3121 + 26578
        // = 29699. Each chunk therefore always starts at the same pool index.
        long seed = chunkPos.x() * 3121L + chunkPos.z() * 13289L;
        Random random = new Random(seed);
        int start = random.nextInt(VALID_REPLACEMENT_BLOCKS.size());
        Set<Block> customBlacklist = ModState.getCustomBlacklist();

        // Walks the pool once from start with wrap-around; for example, size 10 and start 8 tries
        // 8, 9, 0, 1 and so on. It returns the first block that is not in the custom blacklist.
        for (int offset = 0; offset < VALID_REPLACEMENT_BLOCKS.size(); offset++) {
            Block block = VALID_REPLACEMENT_BLOCKS.get((start + offset) % VALID_REPLACEMENT_BLOCKS.size());
            if (!customBlacklist.contains(block)) {
                return block;
            }
        }
        return null;
    }

    /**
     * Blocks outside the legacy protected set are never protected. Inside that set, water, lava
     * and fire lose protection only when fluid replacement is on.
     */
    private static boolean isProtected(BlockState state) {
        Block block = state.getBlock();
        if (!LegacyBlockBlacklist.isProtected(block)) {
            return false;
        }

        boolean fluidOrFire = block == net.minecraft.world.level.block.Blocks.WATER
                || block == net.minecraft.world.level.block.Blocks.LAVA
                || block == net.minecraft.world.level.block.Blocks.FIRE;
        return !fluidOrFire || !ModState.shouldReplaceFluids();
    }

    private static void removeExcessItems(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            ChunkPos chunkPos = player.chunkPosition();
            // The box spans the player's chunk from the world's minimum to maximum Y and is
            // widened by 20 blocks on every side. Only items that pass isRemovableItem are
            // discarded.
            AABB box = new AABB(chunkPos.getMinBlockX(), level.getMinY(), chunkPos.getMinBlockZ(),
                    chunkPos.getMaxBlockX() + 1, level.getMaxY(), chunkPos.getMaxBlockZ() + 1)
                    .inflate(20.0);
            level.getEntitiesOfClass(ItemEntity.class, box,
                            entity -> LegacyBlockBlacklist.isRemovableItem(entity.getItem().getItem()))
                    .forEach(net.minecraft.world.entity.Entity::discard);
        }
    }

    /**
     * Key value stored in LAST_PLAYER_CHUNKS. Its generated equals compares both dimension and
     * position.
     */
    private record PlayerChunk(net.minecraft.resources.ResourceKey<Level> dimension, ChunkPos pos) {
    }
}
