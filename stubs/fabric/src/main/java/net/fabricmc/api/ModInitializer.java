package net.fabricmc.api;

/** Stand-in of Fabric's main entry point: the loader calls onInitialize once at startup. */
public interface ModInitializer {
    void onInitialize();
}
