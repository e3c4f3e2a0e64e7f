package net.minecraft.resources;

/** Stand-in of Minecraft's typed registry key. */
public record ResourceKey<T>(Identifier identifier) {
}
