/*
 * Concurrent map of cached values keyed by string. remove skips a null key because
 * ConcurrentHashMap throws on null keys.
 */
package app.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values cached under a chain's key; a failed chain flagged clearOnFail drops its entry.
 */
public final class CacheUtils {
    public static final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();

    public static void remove(String key) {
        if (key != null) {
            entries.remove(key);
        }
    }
}
