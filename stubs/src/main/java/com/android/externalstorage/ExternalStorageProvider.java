// Stand-in for the device's external storage documents provider (authority
// com.android.externalstorage.documents): a plain ContentProvider that serves a folder of this
// machine as the "primary" volume. It answers document and children queries only.
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.util.List;

public class ExternalStorageProvider extends ContentProvider {
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE};
    // The folder served as "primary:"; a test may point it elsewhere.
    public File root;

    @Override
    public boolean onCreate() {
        this.root = Environment.getExternalStorageDirectory();
        return true;
    }

    // Uris end in .../document/ID or .../document/ID/children; the id is "primary:" + relative path.
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        boolean children = "children".equals(uri.getLastPathSegment());
        String id = segments.get(segments.size() - (children ? 2 : 1));
        File file = new File(this.root, id.substring(id.indexOf(':') + 1));
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
        if (!children) {
            addRow(cursor, file, id);
        } else if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                addRow(cursor, child, id + (id.endsWith(":") ? "" : "/") + child.getName());
            }
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, File file, String id) {
        // A missing file gives an empty cursor here, while the system provider throws
        // FileNotFoundException.
        if (!file.exists()) {
            return;
        }
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, id);
        row.add(Document.COLUMN_DISPLAY_NAME, file.getName());
        // Every file is application/octet-stream here, while the system provider takes the type
        // from the file name's extension.
        row.add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream");
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(Document.COLUMN_SIZE, file.length());
    }

    @Override
    public String getType(Uri uri) {
        // Gives no type for any uri, while the system provider reports the document's MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
