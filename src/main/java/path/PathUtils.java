/*
 * A single helper that reads a file name's extension.
 */
package path;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    // The text after the last dot of the name, as the document listing does; "" without a dot.
    public static String getExtension(File file) {
        String name = file.getName();
        int dotIndex = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", ".bashrc" gives "bashrc", and "a." gives "".
        return dotIndex == -1 ? "" : name.substring(dotIndex + 1);
    }
}
