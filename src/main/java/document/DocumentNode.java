/*
 * Answers questions about one document under a tree grant by querying the content resolver on
 * every call: its display name, whether it is a folder, its modification time and its children.
 * Children are built as document URIs under the same tree, so each one can be listed in turn.
 */
package document;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * One document of a granted tree, read through DocumentsContract. Each getter asks the provider
 * again, so a row always shows the document as it is now.
 */
public final class DocumentNode {
    public final Context context;
    // 10 is a document inside a granted tree; children keep the kind of their parent.
    public final int kind;
    public final Uri uri;

    public DocumentNode(Context context, int kind, Uri uri) {
        this.context = context;
        this.kind = kind;
        this.uri = uri;
    }

    // The children of this folder, empty when it has none or the provider gives no answer.
    public DocumentNode[] listFiles() {
        // Uses this node's own document id under the tree, so a child node lists its own children
        // the same way.
        Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(this.uri, DocumentsContract.getDocumentId(this.uri));
        List<DocumentNode> children = new ArrayList<>();
        // Only the id column is asked for, and try-with-resources closes the cursor even if
        // building a child throws.
        try (Cursor cursor = this.context.getContentResolver().query(childrenUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                children.add(new DocumentNode(this.context, this.kind, DocumentsContract.buildDocumentUriUsingTree(this.uri, cursor.getString(0))));
            }
        }
        return children.toArray(new DocumentNode[0]);
    }

    public String getName() {
        return query(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
    }

    public boolean isDirectory() {
        return DocumentsContract.Document.MIME_TYPE_DIR.equals(query(DocumentsContract.Document.COLUMN_MIME_TYPE));
    }

    // 0 when the provider does not know the time.
    public long lastModified() {
        String value = query(DocumentsContract.Document.COLUMN_LAST_MODIFIED);
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * One query per call: a null cursor or no row gives null, which isDirectory takes as not a
     * folder and lastModified as 0.
     */
    private String query(String column) {
        try (Cursor cursor = this.context.getContentResolver().query(this.uri, new String[]{column}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
