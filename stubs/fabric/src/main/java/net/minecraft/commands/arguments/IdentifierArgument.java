package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.resources.Identifier;

/** Stand-in of Minecraft's identifier argument: namespace:path, or a bare path in minecraft. */
public final class IdentifierArgument implements ArgumentType<Identifier> {
    public static IdentifierArgument id() { return new IdentifierArgument(); }

    /** Only the form is checked here; whether anything has that id is for the command to say. */
    @Override
    public Identifier parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        if (!word.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+")) {
            reader.setCursor(start);
            throw new CommandSyntaxException("Invalid ID", reader);
        }
        return Identifier.parse(word);
    }
}
