/*
 * Lazy, synchronized singleton around one Handler bound to the main looper; post queues the
 * runnable to run later on the main thread and never runs it inline.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper.
 */
public final class MainExecutor {
    private static MainExecutor instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainExecutor getInstance() {
        if (instance == null) {
            instance = new MainExecutor();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        this.handler.post(runnable);
    }
}
