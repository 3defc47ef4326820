/*
 * Carries data between task steps: a DataStore of entries and a trace of the steps run so far.
 * copyFrom is how one step's data is handed to the next. It replaces the trace with the given path
 * and merges entries into this store.
 */
package app.task;

import app.common.TypefaceCallback;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TaskParam {
    static {
        TypefaceCallback.registerTag("TaskParam");
    }

    public final DataStore store;
    public StringBuilder trace;

    public TaskParam() {
        // The map is created here, so a TaskParam's store is never left with null entries.
        DataStore dataStore = new DataStore();
        dataStore.entries = new ConcurrentHashMap();
        this.store = dataStore;
        this.trace = new StringBuilder();
    }

    /**
     * Existing keys are overwritten and other keys are kept. A null store, or a null or empty map,
     * changes only the trace.
     */
    public final void copyFrom(String path, DataStore dataStore) {
        this.trace = new StringBuilder(path);
        if (dataStore != null) {
            ConcurrentHashMap concurrentHashMap = dataStore.entries;
            if (concurrentHashMap != null && !concurrentHashMap.isEmpty()) {
                Iterator it = dataStore.entries.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String key = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (key != null && value != null) {
                        this.store.entries.put(key, value);
                    }
                }
            }
        }
    }
}
