package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Stand-in Paper server console: makes one flat world, enables the plugin that plugin.yml names
 * (data folder under plugins/ of the working directory), lets one op player join, then runs each
 * console line as that player's action and prints what the server sends back.
 */
public final class Console {
    private static final String HELP = "Lines: /<command>, tab /<partial>, walk <x> <z>, tick [n], wear, "
        + "drop <material>, gamemode <survival|creative>, block <x> <y> <z>, status, quit";

    private final Server server;
    private final World world;
    private final JavaPlugin plugin;
    private final Player player;

    public Console(PrintStream out, File workingDirectory) throws IOException, ReflectiveOperationException {
        server = new Server(out);
        Bukkit.setServer(server);
        world = server.createWorld("world");
        plugin = JavaPluginLoader.load(server, new File(workingDirectory, "plugins"));
        player = server.join("Steve", true, new Location(world, 0.5, 2, 0.5));
        server.print("Steve (op) joined at " + player.getLocation() + ". " + HELP);
    }

    public static void main(String[] args) throws Exception {
        Console console = new Console(System.out, new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (console.run(line == null ? "quit" : line));
    }

    public Server getServer() {
        return server;
    }

    public Player getPlayer() {
        return player;
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.dispatchCommand(player, line.substring(1));
                return true;
            }
            switch (words[0]) {
                case "" -> { }
                // Without a slash, indexOf gives -1, so the whole line, tab included, is
                // completed.
                case "tab" -> server.print("[tab] " + String.join(", ", server.tabComplete(player, line.substring(line.indexOf('/') + 1))));
                case "walk" -> walk(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        server.tick();
                    }
                }
                case "wear" -> wear();
                case "drop" -> server.print("[drop] " + world.dropItem(player.getLocation(), new ItemStack(material(words[1]))));
                case "gamemode" -> {
                    player.setGameMode(GameMode.valueOf(words[1].toUpperCase()));
                    server.print("[gamemode] " + player.getGameMode());
                }
                case "block" -> server.print("[block] " + world.getType(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])));
                case "status" -> status();
                case "quit", "stop" -> {
                    plugin.onDisable();
                    server.print("Server stopped.");
                    return false;
                }
                default -> server.print(HELP);
            }
        } catch (RuntimeException failure) {
            // Bad numbers, missing words and unknown names land here, so one bad line prints an
            // error and the loop goes on.
            server.print("[error] " + failure + (failure.getCause() == null ? "" : " caused by " + failure.getCause()));
        }
        return true;
    }

    /** One move event from where the player stands to the middle of the given column. */
    private void walk(int x, int z) {
        Location from = player.getLocation();
        Location to = new Location(world, x + 0.5, from.getY(), z + 0.5);
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            player.setLocation(to);
        }
        server.print("[move] Steve at " + player.getLocation() + ", chunk " + (x >> 4) + " " + (z >> 4));
    }

    /** Puts on the first boots in the inventory; boots already worn go back into it. */
    private void wear() {
        PlayerInventory inventory = player.getInventory();
        ItemStack boots = inventory.getContents().stream()
            .filter(stack -> stack.getType().name().endsWith("_BOOTS")).findFirst().orElse(null);
        if (boots == null) {
            server.print("[wear] No boots in the inventory.");
            return;
        }
        inventory.getContents().remove(boots);
        if (inventory.getBoots() != null) {
            inventory.addItem(inventory.getBoots());
        }
        inventory.setBoots(boots);
        server.print("[wear] " + boots);
    }

    private void status() {
        Location at = player.getLocation();
        List<Entity> others = new ArrayList<>(world.getEntities());
        others.remove(player);
        server.print("[status] Steve at " + at + ", chunk " + (at.getBlockX() >> 4) + " " + (at.getBlockZ() >> 4) + ", " + player.getGameMode());
        server.print("[status] boots: " + (player.getInventory().getBoots() == null ? "none" : player.getInventory().getBoots()));
        server.print("[status] inventory: " + player.getInventory().getContents());
        server.print("[status] effects: " + player.getActivePotionEffects());
        server.print("[status] entities: " + others);
    }

    private static Material material(String name) {
        Material material = Material.matchMaterial(name);
        if (material == null) {
            throw new IllegalArgumentException("Unknown material " + name);
        }
        return material;
    }
}
