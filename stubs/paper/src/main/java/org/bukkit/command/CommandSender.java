package org.bukkit.command;

import net.kyori.adventure.text.Component;

/** Stand-in for Bukkit's CommandSender: who runs a command and gets its replies. */
public interface CommandSender {
    void sendMessage(Component message);

    boolean hasPermission(String permission);
}
