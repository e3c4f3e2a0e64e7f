package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Gives each chunk its own lasting potion effect, the Paper counterpart of the Fabric mod's
 * EffectManager.
 */
public final class EffectManager {
    private final List<PotionEffectType> validEffects = new ArrayList<>();
    /**
     * Only effects granted here are tracked, so a new chunk effect removes this manager's last one
     * and leaves effects from other sources alone.
     */
    private final Map<UUID, PotionEffectType> activeChunkEffects = new HashMap<>();

    public EffectManager() {
        // Vision-impairing effects and instant ones are left out, since an infinite duration
        // needs a lasting effect.
        for (PotionEffectType type : PotionEffectType.values()) {
            if (type != PotionEffectType.BLINDNESS && type != PotionEffectType.DARKNESS
                && type != PotionEffectType.NAUSEA && !type.isInstant()) {
                validEffects.add(type);
            }
        }
    }

    public void applyChunkEffect(Player player, Chunk chunk, int debugLevel) {
        if (validEffects.isEmpty()) {
            return;
        }

        // Seed differs from block selection, so a chunk's effect and block vary independently.
        Random random = new Random(chunk.getX() * 49632L + chunk.getZ() * 32517L);
        PotionEffectType effect = validEffects.get(random.nextInt(validEffects.size()));

        PotionEffectType previous = activeChunkEffects.put(player.getUniqueId(), effect);
        if (previous != null) {
            player.removePotionEffect(previous);
        }
        int amplifier = random.nextInt(5);
        player.addPotionEffect(new PotionEffect(effect, PotionEffect.INFINITE_DURATION, amplifier));

        if (debugLevel == 3) {
            player.sendMessage(Component.text("[LOG] Chunk Effect: " + effect.getKey().getKey()
                + " (Duration: infinite, Amp: " + amplifier + ")", NamedTextColor.LIGHT_PURPLE));
        }
    }
}
