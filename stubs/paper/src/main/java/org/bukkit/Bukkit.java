package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's static access to the running server. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    /** Unlike Bukkit, a later server replaces the first, so one JVM can start several in turn. */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static List<World> getWorlds() {
        return server.getWorlds();
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
