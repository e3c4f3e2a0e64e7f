package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's argument type: reads one value at the cursor or refuses it. */
public interface ArgumentType<T> {
    /**
     * Brigadier's also offers suggestions and examples.
     */
    T parse(StringReader reader) throws CommandSyntaxException;
}
