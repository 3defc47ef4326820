/*
 * Reads the platform's SDK level once, when the class loads, into a static field that callers read
 * directly.
 */
package app.version;

/** The device's SDK level, or null when unknown (read by reflection so a plain JVM gives null). */
public final class VersionInfo {
    public static final Integer sdkVersion = read();

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // A missing class, a missing field or a non-Integer value all end in null.
            return value instanceof Integer ? (Integer) value : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
