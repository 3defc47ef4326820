/*
 * Null checks that throw NullPointerException with a message naming the value, for example "view
 * must not be null".
 */
package app.util;

public final class Assertions {
    /** Throws when value is null; name says which expression gave it. */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
