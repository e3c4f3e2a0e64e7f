package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/** Stand-in of Brigadier's parse error: the message, then where in the input it happened. */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    /**
     * Brigadier builds these from exception types instead.
     */
    public CommandSyntaxException(String message, StringReader reader) {
        super(message);
        this.input = reader.getString();
        this.cursor = reader.getCursor();
    }

    /** Shows at most ten characters before the error, as a chat line has little room. */
    @Override
    public String getMessage() {
        return super.getMessage() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
                + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
