/*
 * Drives the Paper plugin through a Console created per test over a temporary directory, typing
 * the lines a player would type and reading back what they print. run clears the buffer on every
 * call, so each result holds only the output of its own lines. enter walks into a chunk at debug
 * level 2 and turns the reported block into a Material name that block results can be compared
 * against. Calling start() a second time on the same directory builds a new console that reads the
 * files the first one wrote, which is how the tests check that settings are saved.
 */
package org.galnezo.chunkblockmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.standin.Console;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Drives the plugin as the stand-in server loads it from plugin.yml, through console lines as a
 * player would type them.
 */
class ChunkblockmodTest {
    /**
     * Captures the rest of the line after "Chunk Block: ".
     */
    private static final Pattern CHUNK_BLOCK = Pattern.compile("Chunk Block: (.+)");

    /**
     * A new directory for each test, but start() called again within a test reuses it, so saved
     * files carry over.
     */
    @TempDir
    Path dir;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Console console;

    @BeforeEach
    void start() throws Exception {
        // The second argument is where plugin files are kept, such as
        // plugins/Chunkblockmod/config.yml.
        console = new Console(new PrintStream(out, true, StandardCharsets.UTF_8), dir.toFile());
    }

    private String run(String... lines) {
        // The buffer is reset, so each call returns only what its own lines printed.
        out.reset();
        for (String line : lines) {
            console.run(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private String block(int x, int y, int z) {
        // trim drops the line break after the id, leaving a Material name such as "GRASS_BLOCK".
        return run("block " + x + " " + y + " " + z).replace("[block] ", "").trim();
    }

    /** Walks at debug level 2 into the chunk of the given column and returns the block it was given. */
    private String enter(int x, int z) {
        // Debug level 2 is set on every call, so the chunk's block is always reported.
        Matcher matcher = CHUNK_BLOCK.matcher(run("/rc debug 2", "walk " + x + " " + z));
        assertTrue(matcher.find());
        // A reported "grass block" becomes "GRASS_BLOCK", the form that block returns.
        return matcher.group(1).toUpperCase(Locale.ROOT).replace(' ', '_');
    }

    @Test
    void enablingWritesTheDefaultConfigAndRcAnswersWithUsage() throws Exception {
        // Enabling the plugin writes the default config file with its spawn interval.
        assertTrue(Files.readString(dir.resolve("plugins/Chunkblockmod/config.yml")).contains("spawn-interval: 16"));
        // A bare /rc and an unknown subcommand both answer with the usage text.
        assertTrue(run("/rc").contains("[chat yellow] /rc start | stop | reset | effects"));
        assertTrue(run("/rc nonsense").contains("/rc fluids <true|false>"));
    }

    @Test
    void startGivesChunkWalkerBootsOnlyOnAFreshStart() throws Exception {
        assertTrue(run("/rc start").contains("[chat green] Chunk randomizer started."));
        // The first start hands out one item, the boots.
        assertEquals(1, console.getPlayer().getInventory().getContents().size());
        // Waits a few milliseconds so the timer has run for some time before the stop.
        Thread.sleep(5);
        assertTrue(run("/rc stop").contains("[chat red] Chunk randomizer paused."));
        run("/rc start", "/rc stop");
        // A second start without a reset hands out nothing more.
        assertEquals(1, console.getPlayer().getInventory().getContents().size());
        assertTrue(run("/rc reset").contains("Timer reset to 00:00:00."));
        run("/rc start");
        // After a reset the next start counts as fresh again, so a second pair is given.
        assertEquals(2, console.getPlayer().getInventory().getContents().size());
    }

    @Test
    void settingCommandsCheckTheirArguments() {
        assertTrue(run("/rc effects").contains("[chat aqua] Effects: false"));
        assertTrue(run("/rc fluids true").contains("Replace fluids: true"));
        assertTrue(run("/rc fluids maybe").contains("[chat red] Usage: /rc fluids <true|false>"));
        assertTrue(run("/rc debug").contains("Debug mode: OFF"));
        assertTrue(run("/rc debug 3").contains("Debug level set to: ON (Effects/Buffs only)"));
        // A level out of range and a word that is not a number get the same usage reply.
        assertTrue(run("/rc debug 9").contains("Usage: /rc debug <0-3>"));
        assertTrue(run("/rc debug x").contains("Usage: /rc debug <0-3>"));
        // The interval must be at least 1 and the maximum between 0 and 64; 0 turns spawns off.
        assertTrue(run("/rc spawnmonster chunks 0").contains("Chunk interval must be at least 1."));
        assertTrue(run("/rc spawnmonster max 65").contains("Max mobs must be between 0 and 64."));
        assertTrue(run("/rc spawnmonster max x").contains("Value must be a number."));
        assertTrue(run("/rc spawnmonster max 0").contains("Surprise mob spawns disabled."));
        assertTrue(run("/rc timer prefix Run one").contains("Timer prefix updated."));
        assertTrue(run("/rc exclude add foo").contains("Unknown or unsupported block: foo"));
        // diamond names an item with no block form, so it is refused as well.
        assertTrue(run("/rc exclude add minecraft:diamond").contains("Unknown or unsupported block"));
        // The hyphen form is accepted and reported as the Material name OAK_PLANKS.
        assertTrue(run("/rc exclude add minecraft:oak-planks").contains("OAK_PLANKS will be skipped from now on."));
    }

    @Test
    void settingsSurviveARestart() throws Exception {
        // quit ends the first console, and start() builds a second one on the same directory.
        run("/rc debug 3", "/rc effects", "/rc timer prefix Run one", "/rc exclude add stone", "quit");
        start();
        String config = Files.readString(dir.resolve("plugins/Chunkblockmod/config.yml"));
        // The excluded block is saved in lower case as a list entry.
        assertTrue(config.contains("debug-level: 3") && config.contains("- stone") && config.contains("timer-prefix: Run one"));
        // Effects were turned off before quitting, so toggling now switches them back on.
        assertTrue(run("/rc effects").contains("Effects: true"));
        // The saved prefix is shown in front of the timer on the action bar.
        assertTrue(run("/rc start", "tick 1").contains("[actionbar green] Run one 00:00:00"));
    }

    @Test
    void excludeIsRefusedForANonOp() {
        // A second player joins without operator rights, at the first player's location.
        Player guest = console.getServer().join("Alex", false, console.getPlayer().getLocation());
        console.getServer().dispatchCommand(guest, "rc exclude add stone");
        // out is read directly because run was not called and the buffer still holds the dispatch
        // output.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("You do not have permission to manage the blacklist."));
        assertTrue(run("/rc exclude clear").contains("Custom blacklist cleared."));
    }

    @Test
    void tabCompletesEachArgument() {
        // Completions keep their declaration order and match the typed prefix.
        assertEquals("[tab] start, stop, spawnmonster", run("tab /rc s").trim());
        assertEquals("[tab] true, false", run("tab /rc fluids ").trim());
        assertEquals("[tab] chunk, chunks, max", run("tab /rc spawnmonster ").trim());
        // The subcommand is matched in any case, and only block ids that start with the typed text
        // are offered.
        assertEquals("[tab] minecraft:oak_planks, minecraft:oak_sapling, minecraft:oak_log, minecraft:oak_leaves, "
            + "minecraft:oak_slab, minecraft:oak_stairs", run("tab /rc exclude ADD minecraft:oak").trim());
        // start takes no argument, so nothing is offered.
        assertEquals("[tab]", run("tab /rc start x").trim());
    }

    @Test
    void actionBarShowsTheTimerUntilHidden() throws Exception {
        assertEquals("", run("tick 20"));
        // Ten ticks produce exactly one action bar update; splitting on it gives two parts, hence
        // one occurrence.
        assertEquals(1, run("/rc start", "tick 10").split("\\[actionbar green] 00:00:0").length - 1);
        Thread.sleep(5);
        assertTrue(run("/rc stop", "tick 10").contains("[actionbar red] Paused: 00:00:0"));
        // /rc timer hides the timer, which clears the action bar once and then sends nothing more.
        assertTrue(run("/rc timer", "tick 10").contains("[actionbar] (empty)"));
        assertEquals("", run("tick 10"));
    }

    @Test
    void enteringANewChunkTurnsItIntoItsBlockOnce() {
        // Before /rc start walking prints only move lines, which are removed here, leaving
        // nothing.
        assertEquals("", run("walk 20 5").replaceAll("\\[move].*\\n", ""));
        assertEquals("GRASS_BLOCK", block(17, 1, 5));
        // Returns to chunk 0, 0 first, so walking to 20, 5 crosses into chunk 1, 0.
        run("/rc start", "walk 0 0");
        String target = enter(20, 5);
        // Chunk 1, 0 covers x 16 to 31 and z 0 to 15, so these points span it down to y -4.
        assertEquals(target, block(17, 1, 5));
        assertEquals(target, block(20, -3, 9));
        assertEquals(target, block(31, -4, 15));
        assertEquals("AIR", block(18, 2, 2));
        assertEquals("AIR", block(27, 2, 4));
        assertEquals("WATER", block(23, 1, 7));
        assertEquals("CHEST", block(17, 2, 14));
        // A chunk already processed is not redone: the dirt set here survives leaving and coming
        // back.
        console.getServer().getWorlds().get(0).setType(17, 1, 5, Material.DIRT);
        run("walk 0 0", "walk 20 5");
        assertEquals("DIRT", block(17, 1, 5));
    }

    @Test
    void fluidsAreReplacedOnlyWhenSwitchedOnAndBlacklistedBlocksNeverChosen() throws Exception {
        run("/rc start", "/rc fluids true");
        String target = enter(20, 5);
        // With fluids on, the water at 23, 1, 7 is replaced too.
        assertEquals(target, block(23, 1, 7));
        // The exclusion is saved, so after the restart the same chunk gets a different block.
        run("/rc exclude add " + target, "quit");
        start();
        run("/rc start");
        String other = enter(20, 5);
        assertFalse(other.equals(target));
        assertEquals(other, block(17, 1, 5));
    }

    @Test
    void negativeCoordinatesBelongToChunkMinusOne() {
        run("/rc start");
        // x -1 lies in chunk -1, not chunk 0, so only that side changes.
        String target = enter(-1, 0);
        assertEquals(target, block(-1, 1, 0));
        // x 0 belongs to chunk 0, 0, which the player never entered.
        assertEquals("GRASS_BLOCK", block(0, 1, 0));
    }

    @Test
    void cancelledMovesAreNotSeen() {
        // This listener cancels every move; the chunk must not be replaced for a move that was
        // cancelled.
        console.getServer().getPluginManager().registerEvents(new Listener() {
            @EventHandler(priority = EventPriority.LOW)
            public void cancel(PlayerMoveEvent event) {
                event.setCancelled(true);
            }
        }, () -> "Canceller");
        run("/rc start", "walk 20 5");
        assertEquals("GRASS_BLOCK", block(17, 1, 5));
    }

    @Test
    void eachChunkGivesOneLastingEffectReplacingTheLast() {
        run("/rc start", "/rc debug 3");
        String log = run("walk 20 5");
        assertTrue(log.contains("[chat light_purple] [LOG] Chunk Effect: "));
        assertTrue(log.contains("(Duration: infinite, Amp: "));
        run("walk 40 5");
        String effects = run("status").lines().filter(line -> line.startsWith("[status] effects")).findFirst().orElseThrow();
        // After two chunks only one infinite effect remains, since the first was removed.
        assertEquals(1, effects.split("infinite").length - 1);
        // None of the left-out effects, nor any instant one, was given.
        assertFalse(effects.matches(".*(BLINDNESS|DARKNESS|NAUSEA|INSTANT|SATURATION).*"));
        run("/rc effects", "walk 60 5");
        // With effects off, a third chunk leaves the effect list unchanged; only the part after
        // the colon is compared.
        assertTrue(run("status").contains(effects.substring(effects.indexOf(':'))));
    }

    @Test
    void surpriseMobsSpawnEveryNthNewChunk() {
        run("/rc start", "/rc spawnmonster chunks 2", "/rc spawnmonster max 3");
        // With an interval of 2 the first new chunk spawns nothing and the second does.
        assertFalse(run("walk 20 5").contains("Surprise spawn"));
        Matcher spawned = Pattern.compile("\\[LOG] Surprise spawn: (\\d) mobs").matcher(run("walk 40 5"));
        assertTrue(spawned.find());
        int count = Integer.parseInt(spawned.group(1));
        assertTrue(count >= 1 && count <= 3);
        // One less than the entity count, since the player is an entity too.
        assertEquals(count, console.getServer().getWorlds().get(0).getEntities().size() - 1);
        run("/rc spawnmonster max 0", "walk 60 5", "walk 80 5");
        // With the maximum at 0, two more new chunks spawn nothing.
        assertEquals(count, console.getServer().getWorlds().get(0).getEntities().size() - 1);
    }

    @Test
    void chunkWalkerBootsKeepTheChunkAndWearDown() {
        run("/rc start", "wear");
        assertTrue(run("walk 20 5").contains("[chat aqua] [Chunk Walker] Protection active!"));
        assertEquals("GRASS_BLOCK", block(17, 1, 5));
        // Each protected chunk costs the boots 10 damage.
        assertTrue(run("status").contains("damage 10"));
        run("gamemode creative", "walk 40 5", "/rc debug 0");
        // In creative mode the boots take no damage.
        assertTrue(run("status").contains("damage 10"));
        // At debug level 0 no protection message is printed either.
        assertEquals("", run("walk 60 5").replaceAll("\\[move].*\\n", ""));
        ItemStack boots = console.getPlayer().getInventory().getBoots();
        Damageable meta = (Damageable) boots.getItemMeta();
        // Diamond boots last 429; 420 plus the next 10 goes past that, so they break.
        meta.setDamage(420);
        boots.setItemMeta(meta);
        assertTrue(run("gamemode survival", "walk 80 5").contains("[sound] ENTITY_ITEM_BREAK"));
        // The broken boots are gone, and the next chunk is replaced.
        assertTrue(run("status").contains("boots: none"));
        run("walk 100 5");
        assertFalse(block(97, 1, 5).equals("GRASS_BLOCK"));
    }

    @Test
    void bootsNamedChunkWalkerInAnyCaseProtectButPlainBootsDoNot() {
        ItemStack named = new ItemStack(Material.DIAMOND_BOOTS);
        ItemMeta meta = named.getItemMeta();
        // The name is matched without regard to case, so "my CHUNK walker" protects.
        meta.itemName(Component.text("my CHUNK walker"));
        named.setItemMeta(meta);
        console.getPlayer().getInventory().setBoots(named);
        run("/rc start", "walk 20 5");
        assertEquals("GRASS_BLOCK", block(17, 1, 5));
        console.getPlayer().getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
        run("walk 40 5");
        // Plain boots without the name give no protection.
        assertFalse(block(37, 1, 5).equals("GRASS_BLOCK"));
    }

    @Test
    void cleanupRemovesPlantDropsEveryHundredTicks() {
        run("drop POPPY", "drop OAK_SAPLING", "drop WHEAT_SEEDS", "drop STRING", "drop SKELETON_SKULL", "drop DIAMOND", "tick 99");
        // All six drops remain after 99 ticks; the player is subtracted from the count.
        assertEquals(6, console.getServer().getWorlds().get(0).getEntities().size() - 1);
        run("tick 1");
        // On the 100th tick every drop except the diamond is removed.
        assertTrue(run("status").contains("entities: [ITEM DIAMOND at world 0 2 0]"));
    }
}
