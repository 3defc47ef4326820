/*
 * Every activity built on this class registers a crash handler as it is created.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import app.crash.CrashHandler;

/**
 * Base of the app's activities: each one installs a CrashHandler for itself, so an uncaught
 * exception on any thread opens the crash report from the activity that is running.
 */
public class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default handler is process-wide, so each newly created activity replaces the
        // previous activity's handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
    }
}
