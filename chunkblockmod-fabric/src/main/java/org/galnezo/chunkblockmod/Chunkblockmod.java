package org.galnezo.chunkblockmod;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point for the chunk randomizer: hands every world tick to ChunkReplacementManager
 * and owns /rc, the only way to change what ModState holds. Replies and colours are the Paper
 * plugin's, so both programs answer alike.
 */
public final class Chunkblockmod implements ModInitializer {
    /**
     * The tests match log lines by the name "chunkblockmod", so renaming this logger changes what
     * they see.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("chunkblockmod");

    /**
     * Runs once when the mod loads. It only registers a callback and a command, and reads no
     * world.
     */
    @Override
    public void onInitialize() {
        // End of the world tick, so moves made during that tick are already done.
        ServerTickEvents.END_WORLD_TICK.register(ChunkReplacementManager::tick);

        // Malformed arguments, such as /rc debug 5 or /rc fluids maybe, are refused by Brigadier
        // before any handler below runs.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("rc")
                        .then(Commands.literal("start").executes(context -> start(context.getSource())))
                        .then(Commands.literal("stop").executes(context -> stop(context.getSource())))
                        .then(Commands.literal("effects").executes(context -> {
                            // A toggle. The reply reads the state back, so it shows the new value.
                            // Turning effects off leaves the current effect until the next chunk
                            // entry.
                            ModState.setEffectsEnabled(!ModState.areEffectsEnabled());
                            return reply(context.getSource(), "Effects: " + ModState.areEffectsEnabled(), ChatFormatting.AQUA);
                        }))
                        .then(Commands.literal("fluids").then(Commands.argument("value", BoolArgumentType.bool())
                                .executes(context -> {
                                    // Affects only chunks processed from now on. Chunks already
                                    // replaced keep their fluids.
                                    ModState.setReplaceFluids(context.getArgument("value", Boolean.class));
                                    return reply(context.getSource(), "Replace fluids: " + ModState.shouldReplaceFluids(),
                                            ChatFormatting.AQUA);
                                })))
                        .then(Commands.literal("debug")
                                // A bare /rc debug switches debug off rather than printing usage.
                                .executes(context -> {
                                    ModState.setDebugLevel(0);
                                    return reply(context.getSource(), "Debug mode: OFF", ChatFormatting.GRAY);
                                })
                                .then(Commands.argument("level", IntegerArgumentType.integer(0, 3)).executes(context -> {
                                    // Brigadier enforces the range 0 to 3 before this runs, so
                                    // ModState never gets another value from /rc.
                                    ModState.setDebugLevel(context.getArgument("level", Integer.class));
                                    return reply(context.getSource(), "Debug level set to: " + ModState.getDebugLevel(),
                                            ChatFormatting.GRAY);
                                })))
                        .then(Commands.literal("exclude")
                                .then(Commands.literal("add").then(Commands.argument("block", IdentifierArgument.id())
                                        .executes(context -> exclude(context.getSource(),
                                                context.getArgument("block", Identifier.class)))))
                                .then(Commands.literal("clear").executes(context -> {
                                    // Clears the live set that selectTargetBlock reads. Chunks
                                    // already replaced keep their blocks.
                                    ModState.getCustomBlacklist().clear();
                                    return reply(context.getSource(), "Custom blacklist cleared.", ChatFormatting.YELLOW);
                                })))));
    }

    /**
     * Tracking is reset so that each player's current chunk is processed on the next tick, not
     * only the next chunk they enter.
     */
    private static int start(CommandSourceStack source) {
        ModState.setActive(true);
        ChunkReplacementManager.resetTracking();
        return reply(source, "Chunk randomizer started.", ChatFormatting.GREEN);
    }

    /**
     * Chunk effects last forever, so they are stripped here; replaced blocks stay as they are.
     */
    private static int stop(CommandSourceStack source) {
        // Tracking is left as it is here, because start resets it.
        ModState.setActive(false);
        // Every level, because effects are tracked per player and players may be spread across
        // dimensions.
        for (ServerLevel level : source.getServer().getAllLevels()) {
            EffectManager.clearAllChunkEffects(level);
        }
        return reply(source, "Chunk randomizer paused.", ChatFormatting.RED);
    }

    /**
     * Only ids the block registry knows are taken, so a typo is reported instead of being kept as
     * an entry that never matches.
     */
    private static int exclude(CommandSourceStack source, Identifier id) {
        Block block = BuiltInRegistries.BLOCK.getOptional(id).orElse(null);
        if (block == null) {
            return reply(source, "Unknown or unsupported block: " + id, ChatFormatting.RED);
        }
        // A set, so adding the same block twice has no further effect.
        ModState.getCustomBlacklist().add(block);
        return reply(source, id + " will be skipped from now on.", ChatFormatting.GOLD);
    }

    /**
     * Returns 1 so each handler can end with its reply; nothing reads /rc's result count.
     */
    private static int reply(CommandSourceStack source, String text, ChatFormatting color) {
        source.sendSystemMessage(Component.literal(text).withStyle(color));
        // Returns 1 so that Brigadier counts the command as run.
        return 1;
    }
}
