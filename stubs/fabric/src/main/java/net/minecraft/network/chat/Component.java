package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in of Minecraft's chat text: plain text with at most one colour. */
public class Component {
    private final String text;
    private ChatFormatting color;

    private Component(String text) { this.text = text; }
    public static Component literal(String text) { return new Component(text); }

    public Component withStyle(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public String getString() { return text; }

    /** Null when the text has no colour of its own. */
    public ChatFormatting getColor() { return color; }
}
