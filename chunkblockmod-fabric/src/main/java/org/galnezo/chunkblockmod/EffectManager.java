/*
 * Gives a player one endless mob effect picked from the chunk coordinates and remembers it per
 * player UUID, so it can be removed when the player changes chunk. The effect pool is built once
 * at class load from the effect registry. On each chunk change, ChunkReplacementManager clears the
 * old effect before applying a new one.
 */
package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ChunkPos;

/**
 * Ticker-side chunk effect manager.
 */
public final class EffectManager {
    private static final List<Holder<MobEffect>> VALID_EFFECTS = new ArrayList<>();
    /**
     * Holds only the effect this class applied, so clearChunkEffect removes that single effect
     * type.
     */
    private static final Map<UUID, Holder<MobEffect>> ACTIVE_CHUNK_EFFECTS = new HashMap<>();

    static {
        // Runs once at class load and excludes blindness, darkness, nausea and every instantaneous
        // effect.
        BuiltInRegistries.MOB_EFFECT.stream()
                .map(BuiltInRegistries.MOB_EFFECT::wrapAsHolder)
                .filter(effect -> !effect.equals(MobEffects.BLINDNESS))
                .filter(effect -> !effect.equals(MobEffects.DARKNESS))
                .filter(effect -> !effect.equals(MobEffects.NAUSEA))
                .filter(effect -> !effect.value().isInstantaneous())
                .forEach(VALID_EFFECTS::add);
    }

    private EffectManager() {
    }

    public static void applyChunkEffect(ServerPlayer player, ChunkPos chunkPos) {
        if (VALID_EFFECTS.isEmpty()) {
            return;
        }

        // For example, chunk (1, 2) gives 49632 + 65034 = 114666. The same Random then picks the
        // amplifier, so both the effect and its strength are fixed per chunk.
        long seed = chunkPos.x() * 49632L + chunkPos.z() * 32517L;
        Random random = new Random(seed);
        Holder<MobEffect> effect = VALID_EFFECTS.get(random.nextInt(VALID_EFFECTS.size()));

        clearChunkEffect(player);
        // The amplifier ranges from 0 to 4 inclusive.
        int amplifier = random.nextInt(5);
        player.addEffect(new MobEffectInstance(effect, MobEffectInstance.INFINITE_DURATION, amplifier));
        ACTIVE_CHUNK_EFFECTS.put(player.getUUID(), effect);

        if (ModState.getDebugLevel() == 3) {
            player.sendSystemMessage(Component.literal("[LOG] Chunk Effect: " + effect.value().getDisplayName().getString()
                    + " (Duration: infinite, Amp: " + amplifier + ")")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
        }
    }

    public static void clearChunkEffect(ServerPlayer player) {
        Holder<MobEffect> effect = ACTIVE_CHUNK_EFFECTS.remove(player.getUUID());
        if (effect != null) {
            player.removeEffect(effect);
        }
    }

    /**
     * Only affects players currently in the given level.
     */
    public static void clearAllChunkEffects(ServerLevel level) {
        level.players().forEach(EffectManager::clearChunkEffect);
    }

    /**
     * Only forgets the mapping. Effects already on players stay, and clearChunkEffect can no
     * longer remove them.
     */
    public static void resetTracking() {
        ACTIVE_CHUNK_EFFECTS.clear();
    }
}
