package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for Bukkit's Player: an online player whose chat lines, action bars and sounds the
 * server prints, with an inventory, a game mode and potion effects.
 */
public class Player extends Entity implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    /**
     * Effects stay until removed, because nothing here counts down their duration as a server
     * does.
     */
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(Server server, String name, boolean op, Location location) {
        super(location, EntityType.PLAYER);
        this.server = server;
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        // The id comes from the name alone, without the "OfflinePlayer:" prefix Bukkit adds for
        // offline-mode ids.
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /** Only an operator holds permissions; the stand-in has no permission plugin. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(Component message) {
        show("chat", message);
    }

    public void sendActionBar(Component message) {
        show("actionbar", message);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored, and the sound is only printed.
        server.print("[sound] " + sound + " for " + name);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** Prints "[channel colour] text"; an empty component, which clears an action bar, as "(empty)". */
    private void show(String channel, Component message) {
        String text = PlainTextComponentSerializer.plainText().serialize(message);
        String colour = message.color() == null ? "" : " " + message.color();
        server.print("[" + channel + colour + "] " + (text.isEmpty() ? "(empty)" : text));
    }
}
