package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Stand-in of a Fabric API event: listeners in registration order, called through one invoker. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    /** The factory turns the listener list into one listener that calls each in turn. */
    public Event(Function<List<T>, T> invokerFactory) { this.invokerFactory = invokerFactory; }
    public void register(T listener) { listeners.add(listener); }
    public T invoker() { return invokerFactory.apply(listeners); }
}
