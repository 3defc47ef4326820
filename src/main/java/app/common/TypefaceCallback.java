/*
 * Abstract callback for typeface loading, plus a static set of log tags. The set is concurrent, so
 * registrations from any thread need no lock, and a tag added twice is kept once.
 */
package app.common;

import android.graphics.Typeface;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Told when a requested typeface arrives or fails. Also keeps the log tags that classes register
 * from their static initializers, which may run on any thread.
 */
public abstract class TypefaceCallback {
    public static final Set<String> tags = ConcurrentHashMap.newKeySet();

    public static void registerTag(String tag) {
        tags.add(tag);
    }

    /** immediate is true when the typeface was already at hand when requested. */
    public abstract void onTypefaceLoaded(Typeface typeface, boolean immediate);

    public abstract void onTypefaceFailed(int reason);
}
