package net.fabricmc.api;

/** Stand-in of Fabric's client entry point: the loader calls it after every main entry point. */
public interface ClientModInitializer {
    void onInitializeClient();
}
