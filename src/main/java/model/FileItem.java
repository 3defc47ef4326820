/*
 * Mutable row data that loaders fill and BrowserController reuses across loads; a null path marks
 * a row the last load did not fill.
 */
package model;

import document.DocumentNode;

/**
 * One row of a folder listing. Rows are reused between loads, so the fields stay writable.
 */
public final class FileItem {
    public String path;
    public String name;
    public boolean directory;
    public String extension;
    // Number of files and of folders directly inside (0 for a plain file).
    public int primaryInfo;
    public int secondaryInfo;
    /**
     * Boxed, so these start null rather than false.
     */
    public Boolean checked;
    public Boolean selected;
    public long lastModified;
    public long length;
    public String sizeText;
    // Set only for rows read through a granted document tree.
    public DocumentNode documentNode;
    public Boolean fromDocument;
    public int icon;
}
