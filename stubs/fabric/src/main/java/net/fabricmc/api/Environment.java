package net.fabricmc.api;

/** Stand-in of Fabric's side annotation; the stand-in game plays both sides, so it strips nothing. */
public @interface Environment {
    EnvType value();
}
