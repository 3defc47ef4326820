/*
 * Path strings computed once, when the class loads, from the external storage directory; the two
 * app folders append fixed subpaths to it.
 */
package storage;

import android.os.Environment;

/**
 * The shared storage root and the two app folders below it that Android 11 closes to other apps.
 */
public final class StorageConstants {
    public static final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String dataPath = rootPath + "/Android/data";
    public static final String obbPath = rootPath + "/Android/obb";

    private StorageConstants() {
    }
}
