package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's command body: runs once the whole input has been parsed. */
@FunctionalInterface
public interface Command<S> {
    /**
     * Brigadier's Command also defines SINGLE_SUCCESS; this stub does not.
     */
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
