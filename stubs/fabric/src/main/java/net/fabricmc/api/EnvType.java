package net.fabricmc.api;

/** Stand-in of Fabric's side marker. */
public enum EnvType {
    CLIENT,
    SERVER
}
