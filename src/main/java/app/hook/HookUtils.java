/*
 * Holds one shared empty Class array, so lookups need not allocate a new one.
 */
package app.hook;

public final class HookUtils {
    // Parameter types of a no-argument method lookup.
    public static final Class[] emptyClasses = new Class[0];
}
