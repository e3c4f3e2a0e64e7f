package net.minecraft.server;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Stand-in of the Minecraft server: its levels, its command tree and the tick counter. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /** Built with the server, so mods that registered for the command callback get their commands in. */
    private final Commands commands = new Commands(new CommandBuildContext());
    private int tickCount;

    public void addLevel(ServerLevel level) { levels.put(level.dimension(), level); }
    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }

    /** The counter counts first, so listeners of the n-th tick read n; then each level ticks in turn. */
    public void tickServer() {
        tickCount++;
        for (ServerLevel level : levels.values()) {
            level.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(level);
        }
    }
}
