/*
 * decode ignores key and returns encoded unchanged, so callers get back exactly the string they
 * passed in.
 */
package app.text;

/**
 * Stand-in for the hidden string decoder: it decodes nothing and hands back its first argument
 * unchanged, so every hidden string (CrashHandler's extra keys among them) comes out as written.
 */
public final class StringDecoder {
    public static String decode(String encoded, String key) {
        return encoded;
    }
}
