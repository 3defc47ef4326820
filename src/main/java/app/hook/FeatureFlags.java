package app.hook;

import android.os.Build;

/**
 * Switches read by the WebView hooks; settable so a build or a test can change them.
 */
public final class FeatureFlags {
    // WebView.getWebViewClassLoader() is public from API 28; before that the hidden factory gives it.
    public static boolean hasWebViewClassLoader = Build.VERSION.SDK_INT >= 28;
    // A dev build also accepts provider features listed with ":dev".
    public static boolean devBuild = false;
}
