package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's integer argument with bounds. */
public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    /** Errors point at the start of the number, so the player sees which word was refused. */
    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        // Takes the whole word up to a space, whereas Brigadier's readInt stops at the first
        // character that is not a digit, '.' or '-'.
        String word = reader.readUnquotedString();
        reader.setCursor(start);
        int value;
        try {
            value = Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(word.isEmpty() ? "Expected integer" : "Invalid integer '" + word + "'", reader);
        }
        if (value < min || value > max) {
            throw new CommandSyntaxException("Integer must not be " + (value < min ? "less than " + min : "more than " + max)
                    + ", found " + value, reader);
        }
        reader.setCursor(start + word.length());
        return value;
    }
}
