/*
 * Drives the Fabric mod end to end by typing console lines into a FabricGame and reading back
 * everything it prints as plain text. startGame builds a fresh game per test, and type feeds lines
 * to it and returns only the output they produced. The helpers pull the chunk's block and effect
 * out of the debug reports, so a test can learn what a chunk was given and then check blocks at
 * chosen coordinates against it. System.out is redirected into the same buffer for the whole test
 * and put back by stopGame.
 */
package org.galnezo.chunkblockmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod as a player meets it: every test starts the stand-in game, which loads the mod from
 * fabric.mod.json as the start command does, and types console lines into it.
 */
class ChunkblockmodTest {
    /**
     * Collects both the game's own stream and System.out and is never cleared, so type measures
     * new output from its current size instead of resetting it.
     */
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    /**
     * Kept so stopGame can give the test runner its real console back.
     */
    private PrintStream savedOut;
    private URLClassLoader loader;
    private Object game;
    private Method run;

    /**
     * Each game gets a class loader of its own, so ModState and the static managers start from
     * their defaults, as in a freshly started game. The mod logs to System.out, which is the
     * screen here too.
     */
    @BeforeEach
    void startGame() throws Exception {
        // System.out is redirected before the game is built, so lines printed while the mod loads,
        // such as the entry point messages the first test checks, land in screen too.
        savedOut = System.out;
        // Autoflush is on so each printed line reaches the buffer at once, before type reads it.
        PrintStream out = new PrintStream(screen, true, StandardCharsets.UTF_8);
        System.setOut(out);
        List<URL> classpath = new ArrayList<>();
        // Every entry of the test's own class path, split on the platform separator, becomes a
        // file URL for the new loader.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classpath.add(new File(entry).toURI().toURL());
        }
        // The parent is the platform loader, not the application loader, so game and mod classes
        // are defined again by this loader and not taken from copies already loaded; that is what
        // makes the static state fresh.
        loader = new URLClassLoader(classpath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader());
        Class<?> type = loader.loadClass("net.fabricmc.standin.FabricGame");
        // Reflection is needed because FabricGame belongs to the new loader and cannot be named as
        // a type here.
        game = type.getConstructor(PrintStream.class).newInstance(out);
        // This single run(String) method takes every typed line, commands and game actions alike.
        run = type.getMethod("run", String.class);
    }

    @AfterEach
    void stopGame() throws Exception {
        // The real System.out is restored before the loader is closed, so nothing after the test
        // writes into the buffer.
        System.setOut(savedOut);
        loader.close();
    }

    /** Types the lines and returns what they printed. */
    private String type(String... lines) throws Exception {
        // If screen already holds 120 bytes, only the bytes from 120 to the end are decoded, which
        // is just what these lines printed.
        int start = screen.size();
        for (String line : lines) {
            // A failure inside the game reaches the test wrapped in the exception that
            // Method.invoke throws.
            run.invoke(game, line);
        }
        return new String(screen.toByteArray(), start, screen.size() - start, StandardCharsets.UTF_8);
    }

    private String blockAt(int x, int y, int z) throws Exception {
        // The block command prints a line like "[block] minecraft:stone"; dropping the prefix and
        // stripping the line break leaves "minecraft:stone".
        return type("block " + x + " " + y + " " + z).replace("[block] ", "").strip();
    }

    /** The block that debug level 2 names for the chunk just entered, or null if none. */
    private static String chunkBlock(String output) {
        // \S+ stops at the first space, so only the block id is captured; null comes back when
        // nothing was reported, for example below debug level 2 or when no new chunk was entered.
        Matcher matcher = Pattern.compile("\\[chat gray] \\[LOG] Chunk Block: (\\S+)").matcher(output);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Name and amplifier of the effect that debug level 3 names, as status shows them. */
    private static String chunkEffect(String output) {
        // A report such as "Chunk Effect: Speed (Duration: infinite, Amp: 2)" becomes "Speed,
        // amplifier 2", the wording status uses, so the two can be compared as strings; \d takes
        // one digit only.
        Matcher matcher = Pattern.compile("\\[chat light_purple] \\[LOG] Chunk Effect: (.+) \\(Duration: infinite, Amp: (\\d)\\)")
                .matcher(output);
        return matcher.find() ? matcher.group(1) + ", amplifier " + matcher.group(2) : null;
    }

    private List<String> statusLines(String kind) throws Exception {
        // Keeps only status lines of one kind, such as "effect", "feet" or "item", so each assert
        // sees just the part of the status it checks.
        return type("status").lines().filter(line -> line.startsWith("[status] " + kind)).toList();
    }

    @Test
    void loadingRunsBothEntryPointsAndTheFirstActiveTickChecksThePool() throws Exception {
        // Nothing has been typed yet, so the buffer holds only the output of loading.
        String loading = screen.toString(StandardCharsets.UTF_8);
        int main = loading.indexOf("[loader] Running main entry point org.galnezo.chunkblockmod.Chunkblockmod");
        int client = loading.indexOf("[loader] Running client entry point org.galnezo.chunkblockmod.client.ChunkblockmodClient");
        // Both entry points must be present, and the client one must come after the main one.
        assertTrue(main >= 0 && client > main);

        // Before /rc start a tick changes nothing, so the block below the spawn is still stone.
        assertEquals("[game] Tick 1", type("tick").strip());
        assertEquals("minecraft:stone", blockAt(0, -1, 0));

        String first = type("/rc start", "tick");
        // The pool check is logged on the first active tick, not at load; its count is matched
        // only as digits out of 45.
        assertTrue(first.matches("(?s).*INFO chunkblockmod - Legacy-blacklist candidate pool contains \\d+ of 45 registered blocks.*"));
        assertTrue(first.contains("INFO chunkblockmod - Verified allowed Minecraft 26.2 sulfur/cinnabar full blocks in candidate pool"));
        // The check runs once, so entering a second chunk does not log it again.
        assertFalse(type("walk 20 0", "tick").contains("candidate pool"));
    }

    @Test
    void rcRepliesAsThePaperPlugin() throws Exception {
        // One reply line per command, in typed order; a bare "stone" is read as minecraft:stone.
        assertEquals(List.of(
                "[chat green] Chunk randomizer started.",
                "[chat red] Chunk randomizer paused.",
                "[chat aqua] Effects: false",
                "[chat aqua] Replace fluids: true",
                "[chat aqua] Replace fluids: false",
                "[chat gray] Debug mode: OFF",
                "[chat gray] Debug level set to: 3",
                "[chat gold] minecraft:stone will be skipped from now on.",
                "[chat yellow] Custom blacklist cleared."),
                type("/rc start", "/rc stop", "/rc effects", "/rc fluids true", "/rc fluids false", "/rc debug",
                        "/rc debug 3", "/rc exclude add stone", "/rc exclude clear").lines().toList());
    }

    @Test
    void refusedCommandsChangeNothing() throws Exception {
        // The range 0 to 3 set on the argument produces this parse error, and the debug level
        // stays as it was.
        assertEquals("[chat red] Integer must not be more than 3, found 5 at position 9: rc debug <--[HERE]",
                type("/rc debug 5").strip());
        // "nope" is a valid id, read as minecraft:nope, so it reaches exclude, where the block
        // registry has no entry for it.
        assertEquals("[chat red] Unknown or unsupported block: minecraft:nope", type("/rc exclude add nope").strip());
        assertTrue(type("/rc fluids maybe").startsWith("[chat red] Invalid bool, expected true or false but found 'maybe'"));
        // reset is not a subcommand here, unlike in the Paper plugin.
        assertTrue(type("/rc reset").startsWith("[chat red] Incorrect argument for command"));

        // Still debug level 1, so the replaced blocks are counted.
        assertTrue(type("/rc start", "tick").contains("[chat gray] [LOG] Replaced "));
    }

    @Test
    void enteringAChunkTurnsItIntoItsBlockAndKeepsProtectedOnes() throws Exception {
        // Chunk 0, 0 covers x and z from 0 to 15, so the corners and an inner column are checked
        // against the chunk's block.
        String block = chunkBlock(type("/rc debug 2", "/rc start", "tick"));
        assertEquals(block, blockAt(0, -4, 0));
        assertEquals(block, blockAt(15, 1, 15));
        assertEquals(block, blockAt(9, 2, 8));
        // The chest is kept while its neighbour at 9, 2, 8 is replaced; water stays because fluids
        // are off by default, and air stays air.
        assertEquals("minecraft:chest", blockAt(8, 2, 8));
        assertEquals("minecraft:water", blockAt(3, 1, 3));
        assertEquals("minecraft:air", blockAt(0, 2, 0));
        // x 16 lies in chunk 1, 0, which the player has not entered, so its grass is untouched.
        assertEquals("minecraft:grass_block", blockAt(16, 1, 0));
    }

    @Test
    void aChunkCountsAsNewAgainOnlyInAnotherDimension() throws Exception {
        type("/rc debug 2", "/rc start", "tick");
        // 15, 15 is still inside chunk 0, 0, so no new chunk is entered and nothing is logged.
        assertFalse(type("walk 15 15", "tick").contains("[LOG]"));

        // The same chunk coordinates in the nether count as a new chunk.
        String block = chunkBlock(type("dimension nether", "tick"));
        assertEquals(block, blockAt(15, 1, 15));
    }

    @Test
    void debugLevelsChooseWhatIsReported() throws Exception {
        String counted = type("/rc start", "tick");
        // At the default level 1 only the count is reported for the first chunk, not its block or
        // effect.
        assertTrue(counted.contains("[chat gray] [LOG] Replaced 1531 blocks in chunk 0, 0"));
        assertFalse(counted.contains("Chunk Block") || counted.contains("Chunk Effect"));
        // Back in a chunk that is already its block, nothing changes, so nothing is counted.
        assertTrue(type("walk 16 0", "tick", "walk 0 0", "tick").contains("[LOG] Replaced 0 blocks in chunk 0, 0"));

        // Level 0 silences even the count when chunk 2, 0 is entered.
        assertFalse(type("/rc debug 0", "walk 32 0", "tick").contains("[LOG]"));
    }

    @Test
    void fluidsAndFireAreReplacedOnlyWithFluidsOn() throws Exception {
        type("/rc debug 2", "/rc start", "tick");
        // Fluids are off, so water, lava and fire all stay where they are.
        assertEquals("minecraft:water", blockAt(3, 1, 3));
        type("dimension nether", "tick");
        assertEquals("minecraft:lava", blockAt(3, 5, 3));
        assertEquals("minecraft:fire", blockAt(8, 6, 8));

        // Turning fluids on and entering nether chunk 1, 0 replaces its lava at x 19.
        String nether = chunkBlock(type("/rc fluids true", "walk 16 0", "tick"));
        assertEquals(nether, blockAt(19, 5, 3));
        // The fire row is the nether's highest build layer, which is replaced too.
        assertEquals(nether, blockAt(24, 6, 8));
        // Chunk 1, 0 is new in the overworld as well, so its water is replaced by that chunk's own
        // block.
        assertEquals(chunkBlock(type("dimension overworld", "tick")), blockAt(19, 1, 3));
    }

    @Test
    void legacyBlacklistedBlocksAreNeverChosenAndCustomOnesAreSteppedPast() throws Exception {
        String first = chunkBlock(type("/rc debug 2", "/rc start", "tick"));
        Set<String> chosen = new HashSet<>();
        // Chunk n along x starts at x 16n, so each walk enters a new chunk.
        for (int chunk = 1; chunk <= 60; chunk++) {
            chosen.add(chunkBlock(type("walk " + 16 * chunk + " 0", "tick")));
        }
        // More than ten different blocks over 60 chunks, and none of them on the legacy blacklist.
        assertTrue(chosen.size() > 10);
        assertTrue(chosen.stream().noneMatch(LegacyBlockBlacklist.replacementBlacklistIds()::contains));

        // Excluding the first block and returning to chunk 0, 0 makes the choice step past it to
        // another block.
        String next = chunkBlock(type("/rc exclude add " + first, "walk 0 0", "tick"));
        assertNotEquals(first, next);
        assertEquals(next, blockAt(0, -1, 0));
        // The walk to chunk 1, 0 comes first so that going back to 0, 0 counts as entering a chunk
        // again.
        type("/rc exclude clear", "walk 16 0", "tick");
        // With the exclusion cleared, chunk 0, 0 gets its first block again, so each chunk's
        // choice is repeatable.
        assertEquals(first, chunkBlock(type("walk 0 0", "tick")));
    }

    @Test
    void theChunkEffectReplacesTheLastOneAndStopStripsIt() throws Exception {
        String first = chunkEffect(type("/rc debug 3", "/rc start", "tick"));
        // Exactly one effect is shown, with an infinite duration.
        assertEquals(List.of("[status] effect: " + first + ", infinite"), statusLines("effect"));

        String other = first;
        // Walks chunk by chunk until the reported effect differs, giving up after 19 chunks.
        for (int chunk = 1; other.equals(first) && chunk < 20; chunk++) {
            other = chunkEffect(type("walk " + 16 * chunk + " 0", "tick"));
        }
        assertNotEquals(first, other);
        // The new effect replaced the first; the two are never both present.
        assertEquals(List.of("[status] effect: " + other + ", infinite"), statusLines("effect"));

        type("/rc stop");
        // Stopping strips the chunk effect.
        assertEquals(List.of(), statusLines("effect"));
        // A restart processes the chunk the player stands in at once, so its effect comes back.
        type("/rc start", "tick");
        assertEquals(List.of("[status] effect: " + other + ", infinite"), statusLines("effect"));
    }

    @Test
    void chunkEffectsNeverImpairSightOrActOnceAndStopWhenTurnedOff() throws Exception {
        type("/rc debug 3", "/rc start");
        Set<String> names = new HashSet<>();
        for (int chunk = 0; chunk < 40; chunk++) {
            names.add(chunkEffect(type("walk " + 16 * chunk + " 0", "tick")).replaceAll(", amplifier \\d", ""));
        }
        // Over 40 chunks exactly these seven effect names appear; the amplifier is dropped so only
        // names are compared.
        assertEquals(Set.of("Speed", "Slowness", "Haste", "Strength", "Jump Boost", "Regeneration", "Night Vision"), names);

        assertEquals("[chat aqua] Effects: false", type("/rc effects").strip());
        // With effects off, a new chunk reports no effect and status lists none.
        assertFalse(type("walk 1000 0", "tick").contains("Chunk Effect"));
        assertEquals(List.of(), statusLines("effect"));
    }

    @Test
    void chunkWalkerBootsKeepTheChunkStripTheEffectAndWearOut() throws Exception {
        // The boots are put on after the first tick, so chunk 0, 0 has already been processed.
        type("/rc debug 3", "/rc start", "tick", "wear Chunk Walker");
        String entered = type("walk 20 0", "tick");
        // Entering chunk 1, 0 shows the protection message on the overlay.
        assertTrue(entered.contains("[overlay aqua] [Chunk Walker] Protection active!"));
        assertFalse(entered.contains("Chunk Effect"));
        // The chunk stays grass, the boots take 10 damage and no effect is given.
        assertEquals("minecraft:grass_block", blockAt(20, 1, 0));
        assertEquals(List.of("[status] feet: Chunk Walker, damage 10/429, enchantments []"), statusLines("feet"));
        assertEquals(List.of(), statusLines("effect"));
    }

    @Test
    void chunkWalkerWearsPerChunkAndStripsEffectsInTheSameChunk() throws Exception {
        type("/rc start", "tick");
        // Chunk 0, 0 gave one effect before the boots were worn.
        assertEquals(1, statusLines("effect").size());
        // Twenty ticks in the same chunk with the boots on remove the effect, while the boots stay
        // undamaged because no chunk was entered.
        type("wear My Chunk Walker boots", "tick 20");
        assertEquals(List.of(), statusLines("effect"));
        assertEquals(List.of("[status] feet: My Chunk Walker boots, damage 0/429, enchantments []"), statusLines("feet"));

        // 429 durability: the 43rd chunk breaks the boots, and the 44th is replaced again.
        for (int chunk = 1; chunk <= 43; chunk++) {
            type("walk " + 16 * chunk + " 0", "tick");
        }
        // The boots are gone from the feet slot.
        assertEquals(List.of("[status] feet: nothing"), statusLines("feet"));
        // Without boots the next chunk is replaced again.
        assertTrue(type("walk 1000 0", "tick").contains("[LOG] Replaced"));
    }

    @Test
    void enchantedBootsProtectAndCreativeSparesThemWithoutOverlayAtDebugOff() throws Exception {
        // /rc debug with no level sets 0, so no overlay message is printed.
        String entered = type("gamemode creative", "wear enchanted", "/rc debug", "/rc start", "tick");
        assertFalse(entered.contains("[overlay"));
        // The enchantment protects the chunk even though the boots have no custom name.
        assertEquals("minecraft:stone", blockAt(0, -1, 0));
        // Creative mode leaves the boots undamaged.
        assertEquals(List.of("[status] feet: minecraft:diamond_boots, damage 0/429, enchantments [chunkblockmod:chunk_walker]"),
                statusLines("feet"));
    }

    @Test
    void removableItemsNearAPlayerVanishEvery100Ticks() throws Exception {
        type("drop poppy", "drop oak_sapling", "drop wheat_seeds", "drop string", "drop skeleton_skull", "drop diamond",
                "drop cobblestone", "/rc start", "tick 99");
        // After 99 ticks all seven drops are still there.
        assertEquals(7, statusLines("item").size());

        type("tick");
        // On the 100th tick the five plant and mob drops go, and only diamond and cobblestone
        // remain.
        assertEquals(List.of("[status] item: minecraft:diamond at 0.5 2.0 0.5", "[status] item: minecraft:cobblestone at 0.5 2.0 0.5"),
                statusLines("item"));
    }

    @Test
    void itemsStayWhileStoppedOrWithNoPlayerNearby() throws Exception {
        type("drop poppy", "tick 100");
        // Before /rc start nothing is removed, even after 100 ticks.
        assertEquals(1, statusLines("item").size());

        // The player is 200 blocks away while the mod runs for 100 ticks, then it is stopped
        // before the player walks back, so the poppy is never near an active player.
        type("walk 200 0", "/rc start", "tick 100", "/rc stop", "walk 0 0");
        assertEquals(List.of("[status] item: minecraft:poppy at 0.5 2.0 0.5"), statusLines("item"));
    }
}
