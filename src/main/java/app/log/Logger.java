/*
 * Writes a warning to the platform log under the fixed tag "app".
 */
package app.log;

import android.util.Log;

public final class Logger {
    public static void warn(String message) {
        Log.w("app", message);
    }
}
