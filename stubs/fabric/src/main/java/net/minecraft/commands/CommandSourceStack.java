package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in of Minecraft's command source: here always the one player. */
public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }
    public MinecraftServer getServer() { return player.level().getServer(); }
    public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }
}
