package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * Spawns a surprise group of living mobs around a player.
 */
public final class MobSpawnManager {
    private final List<EntityType> spawnableMobs = new ArrayList<>();
    /**
     * Unseeded, so unlike chunk effects, surprise spawns differ every time.
     */
    private final Random random = new Random();

    public MobSpawnManager() {
        for (EntityType type : EntityType.values()) {
            if (type.isSpawnable() && type.isAlive()) {
                spawnableMobs.add(type);
            }
        }
    }

    /**
     * Spawns between one and maxMobs mobs; a maximum of zero turns surprise spawns off.
     */
    public void triggerSurpriseSpawn(World world, Player player, int maxMobs, int debugLevel) {
        // A negative maximum also turns spawns off; an empty mob list would make nextInt fail
        // below.
        if (maxMobs <= 0 || spawnableMobs.isEmpty()) {
            return;
        }

        // maxMobs 3 gives 1, 2 or 3 mobs.
        int count = 1 + random.nextInt(maxMobs);
        for (int i = 0; i < count; i++) {
            // Up to four blocks away on each side, at the player's height.
            Location spot = player.getLocation().add(random.nextInt(9) - 4, 0, random.nextInt(9) - 4);
            world.spawnEntity(spot, spawnableMobs.get(random.nextInt(spawnableMobs.size())));
        }

        // Logged only at debug level 1.
        if (debugLevel == 1) {
            player.sendMessage(Component.text("[LOG] Surprise spawn: " + count + " mobs", NamedTextColor.GRAY));
        }
    }
}
