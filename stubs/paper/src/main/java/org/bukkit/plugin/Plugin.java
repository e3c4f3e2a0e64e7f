package org.bukkit.plugin;

/** Stand-in for Bukkit's Plugin: what the server and keys need to know of a plugin. */
public interface Plugin {
    String getName();
}
