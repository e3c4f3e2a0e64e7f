package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** Stand-in of Minecraft's registry holder; a registry makes one per entry and hands out only that one. */
public record Holder<T>(ResourceKey<T> key, T value) {
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
}
