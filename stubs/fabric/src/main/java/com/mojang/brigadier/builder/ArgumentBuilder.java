package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in of Brigadier's node builder. Here the built tree is the builders themselves: each one
 * reads its own word and holds its children and command.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> argument) {
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getArguments() { return arguments; }
    public Command<S> getCommand() { return command; }

    /**
     * Unlike Brigadier's, this builder has no requires or build.
     */
    protected abstract T getThis();

    /**
     * Reads this node's word at the cursor into the parsed arguments; false when the word belongs
     * to another node, an exception when it is this node's but malformed.
     */
    public abstract boolean parse(StringReader reader, Map<String, Object> parsed) throws CommandSyntaxException;
}
