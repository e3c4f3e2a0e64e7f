package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in of Brigadier's dispatcher: walks the command tree word by word and runs the last node. */
public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    /**
     * Brigadier's register returns the new literal node; this stub returns nothing.
     */
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /**
     * Input without the leading slash. A malformed argument is reported with its own message; a
     * word no child takes, or input ending at a node without a command, with a general one.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> parsed = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        while (true) {
            int start = reader.getCursor();
            ArgumentBuilder<S, ?> next = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                reader.setCursor(start);
                try {
                    if (child.parse(reader, parsed)) {
                        next = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                throw error != null ? error : new CommandSyntaxException(
                        node == root ? "Unknown or incomplete command" : "Incorrect argument for command", reader);
            }
            node = next;
            if (!reader.canRead()) {
                break;
            }
            // Every node reads up to a space, so this steps over the one before the next word.
            reader.skip();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", reader);
        }
        return node.getCommand().run(new CommandContext<>(source, parsed));
    }
}
