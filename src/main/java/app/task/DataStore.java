/*
 * Holds a task's string-keyed entries. entries starts null until an owner creates the map.
 */
package app.task;

import app.common.TypefaceCallback;

import java.util.concurrent.ConcurrentHashMap;

public final class DataStore {
    static {
        TypefaceCallback.registerTag("MapDataStore");
    }

    public ConcurrentHashMap entries;
}
