package org.bukkit.util;

import java.util.Collection;

/** Stand-in for Bukkit's StringUtil: prefix matching for tab completion. */
public final class StringUtil {
    private StringUtil() {
    }

    /** Adds each candidate that starts with the token, ignoring case, and returns the collection. */
    public static <T extends Collection<? super String>> T copyPartialMatches(String token, Iterable<String> originals, T collection) {
        for (String candidate : originals) {
            if (candidate.regionMatches(true, 0, token, 0, token.length())) {
                collection.add(candidate);
            }
        }
        return collection;
    }
}
