package org.bukkit;

/** Stand-in for Bukkit's Sound: the one sound the plugin plays. */
public enum Sound {
    ENTITY_ITEM_BREAK
}
