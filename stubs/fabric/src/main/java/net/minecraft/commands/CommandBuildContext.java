package net.minecraft.commands;

/**
 * Stand-in of Minecraft's registry access for command arguments; handed to the command callback,
 * though no argument in this game needs to look anything up through it.
 */
public final class CommandBuildContext {
}
