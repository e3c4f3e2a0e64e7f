package org.bukkit.event;

/** Stand-in for Bukkit's Event: the base of everything a listener can handle. */
public abstract class Event {
}
