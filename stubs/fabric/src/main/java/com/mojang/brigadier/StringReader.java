package com.mojang.brigadier;

/** Stand-in of Brigadier's reader: the command input and a cursor into it. */
public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) { this.string = string; }
    public String getString() { return string; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }
    public boolean canRead() { return cursor < string.length(); }
    public void skip() { cursor++; }

    /** Reads up to the next space: every word of a command here is one node or one argument. */
    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && string.charAt(cursor) != ' ') {
            skip();
        }
        return string.substring(start, cursor);
    }
}
