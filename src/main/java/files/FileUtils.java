/*
 * Static helpers for the file browser: finding the persisted tree grant that covers a document,
 * counting the files and folders directly inside a tree document or a plain file, formatting a
 * file's size, and reaching the running Application by reflection.
 */
package files;

import android.app.Application;
import android.content.UriPermission;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.fragment.app.Fragment;

import document.DocumentNode;

import java.io.File;
import java.util.Locale;

public final class FileUtils {
    private FileUtils() {
    }

    /**
     * The persisted tree grant that holds the document, as a string, or null when none does. A
     * tree holds its own document id and every id below it ("primary:a" holds "primary:a/b").
     */
    public static String findTreeUri(Uri uri, Fragment fragment) {
        String documentId = DocumentsContract.getDocumentId(uri);
        for (UriPermission permission : fragment.getContext().getContentResolver().getPersistedUriPermissions()) {
            Uri treeUri = permission.getUri();
            // Only readable tree grants from the same provider authority can hold the document.
            if (!permission.isReadPermission() || !DocumentsContract.isTreeUri(treeUri) || !uri.getAuthority().equals(treeUri.getAuthority())) {
                continue;
            }
            String treeId = DocumentsContract.getTreeDocumentId(treeUri);
            // A tree id ending in ':' is a volume root, so every id on that volume starts with it;
            // otherwise '/' is added so that "primary:ab" is not taken for a child of "primary:a".
            if (documentId.equals(treeId) || documentId.startsWith(treeId.endsWith(":") ? treeId : treeId + "/")) {
                return treeUri.toString();
            }
        }
        return null;
    }

    // {files, folders} directly inside the document.
    public static int[] documentInfo(DocumentNode node) {
        int[] counts = new int[2];
        if (node.isDirectory()) {
            for (DocumentNode child : node.listFiles()) {
                // Index 0 counts files and index 1 folders; each child costs one more provider
                // query.
                counts[child.isDirectory() ? 1 : 0]++;
            }
        }
        return counts;
    }

    // {files, folders} directly inside the file; a plain or unreadable one has none.
    public static int[] fileInfo(File file) {
        int[] counts = new int[2];
        // listFiles gives null for a plain file or for a folder that cannot be read, which leaves
        // both counts at 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                counts[child.isDirectory() ? 1 : 0]++;
            }
        }
        return counts;
    }

    // Bytes as "512b", larger sizes with two decimals: "1.50kb", "2.00mb".
    public static String formatSize(File file) {
        String[] units = {"b", "kb", "mb", "gb", "tb"};
        double size = file.length();
        int unit = 0;
        // Divides by 1024 until the size is under 1024 or the unit is tb: 1536 bytes becomes 1.5
        // with unit 1, printed as "1.50kb".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.ROOT keeps '.' as the decimal mark whatever the device locale; plain bytes print
        // the exact length.
        return unit == 0 ? file.length() + "b" : String.format(Locale.ROOT, "%.2f%s", size, units[unit]);
    }

    // The running Application, from the hidden ActivityThread (no context needs to be passed in).
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
