package com.mojang.brigadier.builder;

import java.util.Map;

import com.mojang.brigadier.StringReader;

/** Stand-in of Brigadier's literal node: one fixed word. */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }
    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override
    protected LiteralArgumentBuilder<S> getThis() { return this; }

    @Override
    public boolean parse(StringReader reader, Map<String, Object> parsed) {
        // Advances even on a mismatch, unlike Brigadier, which leaves the cursor.
        return reader.readUnquotedString().equals(literal);
    }
}
