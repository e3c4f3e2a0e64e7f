/*
 * Holds the plugin's shared settings and the run timer, and mirrors every setting into the
 * plugin's config file. The constructor loads the settings from the config with defaults and range
 * limits. Each settings setter writes all settings back through save, which also writes the file.
 * The running flag and timer fields live only in memory, so a new instance starts paused at zero.
 * Elapsed time is the time banked from earlier runs plus, while active, the time since the last
 * start.
 */
package org.galnezo.chunkblockmod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class ModState {
    private final JavaPlugin plugin;
    /**
     * getCustomBlacklist returns this live set. Changes made through that set reach the file only
     * when a later setter calls save.
     */
    private final Set<Material> customBlacklist = new HashSet<>();

    private boolean active;
    private int debugLevel;
    private boolean timerVisible;
    private boolean effectsEnabled;
    private int spawnInterval;
    private int maxMobs;
    private boolean replaceFluids;
    /**
     * Wall-clock time of the last switch to active, and time banked by earlier stops;
     * getElapsedTimeMillis combines the two.
     */
    private long startTimeMillis;
    private long elapsedBeforeStopMillis;
    private String timerPrefix;
    private String timerSuffix;

    public ModState(JavaPlugin plugin) {
        this.plugin = plugin;
        load();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Setting the current value again returns early. This keeps a second start from overwriting
     * startTimeMillis and a second stop from banking the same span twice. Example: start at 1000
     * and stop at 4000 banks 3000; a new start at 10000 then reads 5000 at 12000.
     */
    public void setActive(boolean active) {
        if (active == this.active) {
            return;
        }

        if (active) {
            startTimeMillis = System.currentTimeMillis();
        } else {
            elapsedBeforeStopMillis += System.currentTimeMillis() - startTimeMillis;
        }

        this.active = active;
    }

    public int getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
        save();
    }

    public boolean isTimerVisible() {
        return timerVisible;
    }

    public void setTimerVisible(boolean timerVisible) {
        this.timerVisible = timerVisible;
        save();
    }

    public boolean areEffectsEnabled() {
        return effectsEnabled;
    }

    public void setEffectsEnabled(boolean effectsEnabled) {
        this.effectsEnabled = effectsEnabled;
        save();
    }

    public int getSpawnInterval() {
        return spawnInterval;
    }

    public void setSpawnInterval(int spawnInterval) {
        this.spawnInterval = spawnInterval;
        save();
    }

    public int getMaxMobs() {
        return maxMobs;
    }

    public void setMaxMobs(int maxMobs) {
        // Clamped to 0–64, so 100 stores 64 and -3 stores 0. setSpawnInterval applies no limit,
        // while load keeps the interval at least 1.
        this.maxMobs = clamp(maxMobs, 0, 64);
        save();
    }

    public boolean shouldReplaceFluids() {
        return replaceFluids;
    }

    public void setReplaceFluids(boolean replaceFluids) {
        this.replaceFluids = replaceFluids;
        save();
    }

    public void resetTimer() {
        elapsedBeforeStopMillis = 0L;
        // When paused, startTimeMillis is reset to 0; the next setActive(true) sets it again.
        startTimeMillis = active ? System.currentTimeMillis() : 0L;
    }

    public long getElapsedTimeMillis() {
        if (!active) {
            return elapsedBeforeStopMillis;
        }
        return elapsedBeforeStopMillis + (System.currentTimeMillis() - startTimeMillis);
    }

    public String getTimerPrefix() {
        return timerPrefix;
    }

    public void setTimerPrefix(String timerPrefix) {
        this.timerPrefix = timerPrefix;
        save();
    }

    public String getTimerSuffix() {
        return timerSuffix;
    }

    public void setTimerSuffix(String timerSuffix) {
        this.timerSuffix = timerSuffix;
        save();
    }

    public Set<Material> getCustomBlacklist() {
        return customBlacklist;
    }

    public void addToBlacklist(Material block) {
        customBlacklist.add(block);
        save();
    }

    public void clearCustomBlacklist() {
        customBlacklist.clear();
        save();
    }

    /**
     * 3,725,000 ms gives 1 h, 2 min and 5 s, so "01:02:05". Hours do not wrap, so 100 hours reads
     * "100:00:00". A blank prefix or suffix is left out; otherwise it is joined with one space, as
     * in "Run 01:02:05".
     */
    public String formatDisplayTime() {
        long timeMs = getElapsedTimeMillis();
        long seconds = (timeMs / 1000L) % 60L;
        long minutes = (timeMs / (1000L * 60L)) % 60L;
        long hours = timeMs / (1000L * 60L * 60L);
        String base = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        String prefix = timerPrefix == null || timerPrefix.isBlank() ? "" : timerPrefix + " ";
        String suffix = timerSuffix == null || timerSuffix.isBlank() ? "" : " " + timerSuffix;
        return prefix + base + suffix;
    }

    /**
     * Missing keys fall back to debug level 1, timer visible, effects on, interval 16 (at least
     * 1), max mobs 8 (clamped to 0–64), fluids off and an empty prefix and suffix. Blacklist names
     * are normalized as in the command, and names that are unknown or not blocks are dropped
     * without a message.
     */
    private void load() {
        FileConfiguration config = plugin.getConfig();
        debugLevel = config.getInt("debug-level", 1);
        timerVisible = config.getBoolean("timer-visible", true);
        effectsEnabled = config.getBoolean("effects-enabled", true);
        spawnInterval = Math.max(1, config.getInt("spawn-interval", 16));
        maxMobs = clamp(config.getInt("max-mobs", 8), 0, 64);
        replaceFluids = config.getBoolean("replace-fluids", false);
        timerPrefix = config.getString("timer-prefix", "");
        timerSuffix = config.getString("timer-suffix", "");

        customBlacklist.clear();
        for (String materialName : config.getStringList("custom-blacklist")) {
            Material material = Material.matchMaterial(materialName.toUpperCase(Locale.ROOT).replace("MINECRAFT:", "").replace('-', '_'));
            if (material != null && material.isBlock()) {
                customBlacklist.add(material);
            }
        }
    }

    /**
     * Writes every setting, not just the one that changed, then writes the file on each setter
     * call. The blacklist is stored as sorted lowercase names without a namespace, such as
     * "oak_log", which load reads back through the same normalization.
     */
    private void save() {
        FileConfiguration config = plugin.getConfig();
        config.set("debug-level", debugLevel);
        config.set("timer-visible", timerVisible);
        config.set("effects-enabled", effectsEnabled);
        config.set("spawn-interval", spawnInterval);
        config.set("max-mobs", maxMobs);
        config.set("replace-fluids", replaceFluids);
        config.set("timer-prefix", timerPrefix);
        config.set("timer-suffix", timerSuffix);

        List<String> materials = new ArrayList<>(customBlacklist.size());
        for (Material material : customBlacklist) {
            materials.add(material.name().toLowerCase(Locale.ROOT));
        }
        materials.sort(String::compareTo);
        config.set("custom-blacklist", materials);

        plugin.saveConfig();
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
