package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Stand-in of a Minecraft registry: entries by id, streamed in registration order. */
public class Registry<T> {
    private final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder<T>> byValue = new HashMap<>();

    public Holder<T> register(Identifier id, T value) {
        Holder<T> holder = new Holder<>(new ResourceKey<>(id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    public Stream<T> stream() { return byId.values().stream().map(Holder::value); }

    /**
     * An unregistered value throws here, where Minecraft's getKey returns null.
     */
    public Identifier getKey(T value) { return byValue.get(value).key().identifier(); }

    public int size() { return byId.size(); }
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(byId.get(id)).map(Holder::value); }

    /** The holder made at registration, never a new one, so holders of one entry are the same object. */
    public Holder<T> wrapAsHolder(T value) { return byValue.get(value); }
}
