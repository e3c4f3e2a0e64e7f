package net.minecraft.resources;

/** Stand-in of Minecraft's namespaced id. */
public record Identifier(String namespace, String path) {
    /** A bare path is in the minecraft namespace, as players type block ids. */
    public static Identifier parse(String id) {
        // Never throws, unlike Minecraft's parse.
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}
