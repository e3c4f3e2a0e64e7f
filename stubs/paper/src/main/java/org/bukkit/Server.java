package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the Paper server: its worlds, online players, plugin commands, event bus and
 * scheduler, and the console it prints to.
 */
public class Server {
    private final PrintStream out;
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(PrintStream out) {
        this.out = out;
    }

    public void print(String line) {
        out.println(line);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public List<World> getWorlds() {
        return List.copyOf(worlds);
    }

    public List<Player> getOnlinePlayers() {
        return List.copyOf(players);
    }

    public World createWorld(String name) {
        World world = new World(name);
        worlds.add(world);
        return world;
    }

    public Player join(String name, boolean op, Location location) {
        Player player = location.getWorld().addEntity(new Player(this, name, op, location));
        players.add(player);
        return player;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line without its slash; words are split on single spaces, as Bukkit does. */
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage(Component.text("Unknown command: " + words[0]));
            return;
        }
        // No permission check runs before the executor, and its false result is dropped without a
        // usage message. Bukkit's PluginCommand does both. This method also returns nothing, while
        // Bukkit's dispatchCommand reports whether a command was found.
        command.execute(sender, words[0], List.of(words).subList(1, words.length).toArray(String[]::new));
    }

    /** A trailing space starts a new, empty argument, as typing does in the chat box. */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length < 2) {
            return List.of();
        }
        return command.tabComplete(sender, words[0], List.of(words).subList(1, words.length).toArray(String[]::new));
    }

    public void tick() {
        scheduler.tick();
    }
}
