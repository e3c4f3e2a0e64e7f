/*
 * Reads to a space; Brigadier also accepts quoted true or false.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's boolean argument: exactly true or false. */
public final class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        if (!word.equals("true") && !word.equals("false")) {
            reader.setCursor(start);
            throw new CommandSyntaxException(word.isEmpty() ? "Expected bool"
                    : "Invalid bool, expected true or false but found '" + word + "'", reader);
        }
        return word.equals("true");
    }
}
