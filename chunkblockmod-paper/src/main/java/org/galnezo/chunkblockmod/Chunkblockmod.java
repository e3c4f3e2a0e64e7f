/*
 * Runs a Paper plugin that, once started with /rc start, passes each chunk a player walks into to
 * a ChunkReplacementManager and shows a running or paused timer on every online player's action
 * bar. onEnable loads the saved settings into a ModState, builds the managers, wires the /rc
 * command and this listener, and then schedules two repeating tasks: the timer display and the
 * item cleanup. ModState is the shared state: the command handlers change it, and the move handler
 * and the timer task read it. The move handler does nothing while the state is inactive.
 */
package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;

public final class Chunkblockmod extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {
    /**
     * Tab-completion candidates for /rc exclude add, built once when the class loads: every block
     * material as a lowercase namespaced id, so STONE becomes "minecraft:stone".
     * parseBlockMaterial strips that prefix again, so a completed name is accepted.
     */
    private static final List<String> BLOCK_MATERIAL_NAMES = Arrays.stream(Material.values())
        .filter(Material::isBlock)
        .map(material -> "minecraft:" + material.name().toLowerCase(Locale.ROOT))
        .collect(Collectors.toList());

    private ModState state;
    private ChunkReplacementManager chunkReplacementManager;
    /**
     * Records whether the last timer run sent text to the action bar. clearActionBarIfNeeded then
     * sends empty messages only once after the timer is hidden or has nothing to show, not on
     * every run.
     */
    private boolean actionBarVisible;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        // ModState reads the configuration in its constructor, so saveDefaultConfig runs first.
        state = new ModState(this);

        EffectManager effectManager = new EffectManager();
        MobSpawnManager mobSpawnManager = new MobSpawnManager();
        // Both managers are built here and reached only through chunkReplacementManager
        // afterwards; state must exist before this line because it is passed in.
        chunkReplacementManager = new ChunkReplacementManager(this, state, effectManager, mobSpawnManager);

        PluginCommand command = getCommand("rc");
        // getCommand returns null when the command is not declared in plugin.yml. In that case
        // only a warning is logged, and /rc gets no executor or completer, but the listener and
        // both tasks still start.
        if (command != null) {
            command.setExecutor(this);
            command.setTabCompleter(this);
        } else {
            getLogger().warning("Command /rc was not registered. Check plugin.yml.");
        }

        getServer().getPluginManager().registerEvents(this, this);
        // Both tasks are started after chunkReplacementManager is assigned; the method reference
        // in startCleanupTask binds the manager instance when it is created.
        startTimerTask();
        startCleanupTask();
    }

    private void startTimerTask() {
        // Runs on the main thread, first after 1 tick and then every 10 ticks. There are four
        // cases. A hidden timer clears the bar. An inactive timer with zero elapsed time, meaning
        // never started or reset while paused, shows nothing. An inactive timer with time shows
        // red "Paused: …". An active timer shows the green time.
        getServer().getScheduler().runTaskTimer(this, () -> {
            if (!state.isTimerVisible()) {
                clearActionBarIfNeeded();
                return;
            }

            Component message = null;
            if (!state.isActive()) {
                if (state.getElapsedTimeMillis() > 0) {
                    message = Component.text("Paused: " + state.formatDisplayTime(), NamedTextColor.RED);
                }
            } else {
                message = Component.text(state.formatDisplayTime(), NamedTextColor.GREEN);
            }

            if (message == null) {
                clearActionBarIfNeeded();
                return;
            }

            // The message is sent to every online player on each run, so players who join mid-run
            // also get it within 10 ticks.
            for (Player player : Bukkit.getOnlinePlayers()) {
                player.sendActionBar(message);
            }

            actionBarVisible = true;
        }, 1L, 10L);
    }

    private void clearActionBarIfNeeded() {
        if (!actionBarVisible) {
            return;
        }

        for (Player player : Bukkit.getOnlinePlayers()) {
            player.sendActionBar(Component.empty());
        }
        actionBarVisible = false;
    }

    private void startCleanupTask() {
        // Calls removeExcessItems on the main thread after a 100-tick delay and then every 100
        // ticks.
        getServer().getScheduler().runTaskTimer(
            this,
            chunkReplacementManager::removeExcessItems,
            100L,
            100L
        );
    }

    /**
     * At MONITOR priority with ignoreCancelled, the handler only sees moves that no earlier
     * handler cancelled, and it does not modify the event.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlayerMove(PlayerMoveEvent event) {
        if (!state.isActive() || event.getTo() == null) {
            return;
        }

        // Shifting a block coordinate right by 4 gives its chunk coordinate, rounding toward
        // negative infinity: x = 15 gives 0, x = 16 gives 1, and x = -1 gives -1. Moves that stay
        // in the same world and chunk return here, so handleChunkEntry runs only when the player
        // crosses a chunk border or changes world.
        if (event.getFrom().getWorld() == event.getTo().getWorld()
            && (event.getFrom().getBlockX() >> 4) == (event.getTo().getBlockX() >> 4)
            && (event.getFrom().getBlockZ() >> 4) == (event.getTo().getBlockZ() >> 4)) {
            return;
        }

        chunkReplacementManager.handleChunkEntry(event.getPlayer(), event.getTo().getChunk());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // This executor is only registered for rc; returning false for any other name lets Bukkit
        // treat it as unhandled.
        if (!command.getName().equalsIgnoreCase("rc")) {
            return false;
        }

        if (args.length == 0) {
            sendUsage(sender);
            return true;
        }

        String subcommand = args[0].toLowerCase(Locale.ROOT);
        switch (subcommand) {
            case "start" -> {
                // Read before setActive(true), which starts the clock. Elapsed time is zero only
                // on the first start or after a reset while paused, so resuming from a pause hands
                // out no boots. Only players online at this moment receive them.
                boolean shouldGiveBoots = state.getElapsedTimeMillis() == 0L;
                state.setActive(true);
                if (shouldGiveBoots) {
                    Bukkit.getOnlinePlayers().forEach(chunkReplacementManager::giveChunkWalkerBoots);
                }
                sender.sendMessage(Component.text("Chunk randomizer started.", NamedTextColor.GREEN));
            }
            case "stop" -> {
                // setActive(false) is a no-op when already paused, but the message is still sent.
                state.setActive(false);
                sender.sendMessage(Component.text("Chunk randomizer paused.", NamedTextColor.RED));
            }
            case "reset" -> {
                // Keeps the running or paused state; while running, the count restarts from now.
                state.resetTimer();
                sender.sendMessage(Component.text("Timer reset to 00:00:00.", NamedTextColor.YELLOW));
            }
            case "effects" -> {
                state.setEffectsEnabled(!state.areEffectsEnabled());
                sender.sendMessage(Component.text("Effects: " + state.areEffectsEnabled(), NamedTextColor.AQUA));
            }
            case "fluids" -> {
                // Accepts only "true" or "false" in any letter case. Boolean.parseBoolean is also
                // case-insensitive, so "TRUE" stores true.
                if (args.length < 2 || (!"true".equalsIgnoreCase(args[1]) && !"false".equalsIgnoreCase(args[1]))) {
                    sender.sendMessage(Component.text("Usage: /rc fluids <true|false>", NamedTextColor.RED));
                    return true;
                }
                state.setReplaceFluids(Boolean.parseBoolean(args[1]));
                sender.sendMessage(Component.text("Replace fluids: " + state.shouldReplaceFluids(), NamedTextColor.AQUA));
            }
            case "exclude" -> {
                // Changing the blacklist requires the paperchunkrandomizer.admin permission node;
                // the subcommand is rejected with a message otherwise.
                if (!sender.hasPermission("paperchunkrandomizer.admin")) {
                    sender.sendMessage(Component.text("You do not have permission to manage the blacklist.", NamedTextColor.RED));
                    return true;
                }
                return handleExcludeCommand(sender, args);
            }
            case "debug" -> {
                // A bare "/rc debug" turns debugging off, the same as "/rc debug 0".
                if (args.length == 1) {
                    state.setDebugLevel(0);
                    sender.sendMessage(Component.text("Debug mode: OFF", NamedTextColor.GRAY));
                    return true;
                }
                Integer level = parseInteger(args[1]);
                // Levels outside 0–3 and non-numbers both get the usage line; levels 1–3 each map
                // to a label below.
                if (level == null || level < 0 || level > 3) {
                    sender.sendMessage(Component.text("Usage: /rc debug <0-3>", NamedTextColor.RED));
                    return true;
                }
                state.setDebugLevel(level);
                String message = switch (level) {
                    case 1 -> "ON (Mobs only)";
                    case 2 -> "ON (Chunk Blocktype only)";
                    case 3 -> "ON (Effects/Buffs only)";
                    default -> "OFF";
                };
                sender.sendMessage(Component.text("Debug level set to: " + message, NamedTextColor.GRAY));
            }
            case "spawnmonster" -> {
                return handleSpawnMonsterCommand(sender, args);
            }
            case "timer" -> {
                return handleTimerCommand(sender, args);
            }
            default -> sendUsage(sender);
        }
        // Returning true tells Bukkit the command was handled, so it prints no plugin.yml usage;
        // each branch has already messaged the sender.
        return true;
    }

    /**
     * Handles "clear", which ignores further arguments, and "add <block>", which reads only
     * args[2]. Any other action, or add without a block name, gets the usage line.
     */
    private boolean handleExcludeCommand(CommandSender sender, String[] args) {
        if (args.length == 1) {
            sender.sendMessage(Component.text("Use /rc exclude add <block> or /rc exclude clear", NamedTextColor.YELLOW));
            return true;
        }

        String action = args[1].toLowerCase(Locale.ROOT);
        if ("clear".equals(action)) {
            state.clearCustomBlacklist();
            sender.sendMessage(Component.text("Custom blacklist cleared.", NamedTextColor.YELLOW));
            return true;
        }

        if ("add".equals(action) && args.length >= 3) {
            // Accepts forms such as "stone", "STONE", "minecraft:stone" and "oak-log"; item-only
            // materials return null.
            Material block = parseBlockMaterial(args[2]);
            if (block == null) {
                sender.sendMessage(Component.text("Unknown or unsupported block: " + args[2], NamedTextColor.RED));
                return true;
            }
            state.addToBlacklist(block);
            sender.sendMessage(Component.text(block.name() + " will be skipped from now on.", NamedTextColor.GOLD));
            return true;
        }

        sender.sendMessage(Component.text("Usage: /rc exclude add <block>", NamedTextColor.RED));
        return true;
    }

    /**
     * The value is parsed before the mode is checked, so "/rc spawnmonster foo x" reports a number
     * error rather than usage. "chunk" and "chunks" are the same mode and need at least 1. "max"
     * needs 0–64, the same range ModState clamps to, and 0 is reported as disabling surprise
     * spawns.
     */
    private boolean handleSpawnMonsterCommand(CommandSender sender, String[] args) {
        if (args.length < 3) {
            sender.sendMessage(Component.text("Usage: /rc spawnmonster <chunks|max> <value>", NamedTextColor.RED));
            return true;
        }

        Integer value = parseInteger(args[2]);
        if (value == null) {
            sender.sendMessage(Component.text("Value must be a number.", NamedTextColor.RED));
            return true;
        }

        switch (args[1].toLowerCase(Locale.ROOT)) {
            case "chunk", "chunks" -> {
                if (value < 1) {
                    sender.sendMessage(Component.text("Chunk interval must be at least 1.", NamedTextColor.RED));
                    return true;
                }
                state.setSpawnInterval(value);
                sender.sendMessage(Component.text("Spawn interval set to every " + value + " visited chunks.", NamedTextColor.GOLD));
                return true;
            }
            case "max" -> {
                if (value < 0 || value > 64) {
                    sender.sendMessage(Component.text("Max mobs must be between 0 and 64.", NamedTextColor.RED));
                    return true;
                }
                state.setMaxMobs(value);
                String message = value == 0
                    ? "Surprise mob spawns disabled."
                    : "Maximum surprise mobs set to " + value + ".";
                sender.sendMessage(Component.text(message, NamedTextColor.GOLD));
                return true;
            }
            default -> {
                sender.sendMessage(Component.text("Usage: /rc spawnmonster <chunks|max> <value>", NamedTextColor.RED));
                return true;
            }
        }
    }

    /**
     * A bare "/rc timer" toggles visibility. Otherwise every word after the mode is joined with
     * single spaces, so "/rc timer prefix Run #1" stores "Run #1". With only a mode and no text,
     * the usage line is sent and nothing changes.
     */
    private boolean handleTimerCommand(CommandSender sender, String[] args) {
        if (args.length == 1) {
            state.setTimerVisible(!state.isTimerVisible());
            sender.sendMessage(Component.text("Timer visible: " + state.isTimerVisible(), NamedTextColor.GREEN));
            return true;
        }

        if (args.length < 3) {
            sender.sendMessage(Component.text("Usage: /rc timer <prefix|suffix> <text>", NamedTextColor.RED));
            return true;
        }

        String value = joinArgs(args, 2);
        switch (args[1].toLowerCase(Locale.ROOT)) {
            case "prefix" -> {
                state.setTimerPrefix(value);
                sender.sendMessage(Component.text("Timer prefix updated.", NamedTextColor.GREEN));
            }
            case "suffix" -> {
                state.setTimerSuffix(value);
                sender.sendMessage(Component.text("Timer suffix updated.", NamedTextColor.GREEN));
            }
            default -> sender.sendMessage(Component.text("Usage: /rc timer <prefix|suffix> <text>", NamedTextColor.RED));
        }
        return true;
    }

    /**
     * Suggests values by argument position: subcommands first, then each subcommand's options,
     * then block ids for exclude add. Anything else gets an empty list.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (!command.getName().equalsIgnoreCase("rc")) {
            return List.of();
        }

        if (args.length == 1) {
            return copyMatches(args[0], List.of("start", "stop", "reset", "timer", "effects", "fluids", "exclude", "spawnmonster", "debug"));
        }

        String subcommand = args[0].toLowerCase(Locale.ROOT);
        if (args.length == 2) {
            return switch (subcommand) {
                case "fluids" -> copyMatches(args[1], List.of("true", "false"));
                case "exclude" -> copyMatches(args[1], List.of("add", "clear"));
                case "spawnmonster" -> copyMatches(args[1], List.of("chunk", "chunks", "max"));
                case "timer" -> copyMatches(args[1], List.of("prefix", "suffix"));
                case "debug" -> copyMatches(args[1], List.of("0", "1", "2", "3"));
                default -> List.of();
            };
        }

        // Case-insensitive prefix filtering over the full block list, so typing "minecraft:oak"
        // narrows the list to the oak blocks.
        if (args.length == 3 && "exclude".equals(subcommand) && "add".equalsIgnoreCase(args[1])) {
            return copyMatches(args[2], BLOCK_MATERIAL_NAMES);
        }

        return List.of();
    }

    private void sendUsage(CommandSender sender) {
        sender.sendMessage(Component.text("/rc start | stop | reset | effects", NamedTextColor.YELLOW));
        sender.sendMessage(Component.text("/rc fluids <true|false>", NamedTextColor.YELLOW));
        sender.sendMessage(Component.text("/rc timer [prefix|suffix <text>]", NamedTextColor.YELLOW));
        sender.sendMessage(Component.text("/rc debug <0-3>", NamedTextColor.YELLOW));
        sender.sendMessage(Component.text("/rc spawnmonster <chunks|max> <value>", NamedTextColor.YELLOW));
        sender.sendMessage(Component.text("/rc exclude add <block> | clear", NamedTextColor.YELLOW));
    }

    private Material parseBlockMaterial(String input) {
        // Uppercases the input, removes "MINECRAFT:" and turns hyphens into underscores before
        // matchMaterial. "minecraft:oak-log" becomes "OAK_LOG"; a material that exists but is not
        // a block yields null.
        String normalized = input.toUpperCase(Locale.ROOT).replace("MINECRAFT:", "").replace('-', '_');
        Material material = Material.matchMaterial(normalized);
        return material != null && material.isBlock() ? material : null;
    }

    /**
     * Returns null for text that is not an int, including numbers beyond int range, so callers can
     * send their own usage message.
     */
    private Integer parseInteger(String raw) {
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    /**
     * Joins args[start..] with single spaces; returns an empty string when start is at or past the
     * end.
     */
    private String joinArgs(String[] args, int start) {
        StringBuilder builder = new StringBuilder();
        for (int i = start; i < args.length; i++) {
            if (i > start) {
                builder.append(' ');
            }
            builder.append(args[i]);
        }
        return builder.toString();
    }

    /**
     * Returns a new mutable list holding the candidates that start with token, ignoring case, in
     * candidate order.
     */
    private List<String> copyMatches(String token, List<String> candidates) {
        List<String> completions = new ArrayList<>();
        StringUtil.copyPartialMatches(token, candidates, completions);
        return completions;
    }
}
