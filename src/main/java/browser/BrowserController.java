/*
 * Tracks one folder view: the fragment, loader and extension filter fixed at construction, plus
 * the folder shown and its rows. refresh lends the old rows to the loader and trims whatever it
 * did not refill.
 */
package browser;

import androidx.fragment.app.Fragment;

import loader.BaseLoader;
import model.FileItem;

import java.util.List;

/**
 * Keeps the folder being shown and its rows; refresh reloads them through the loader, reusing
 * the rows it already has.
 */
public final class BrowserController {
    public final Fragment fragment;
    public final BaseLoader loader;
    // Extensions to show; null shows every file.
    public final List extensions;
    public String current;
    public List rows;

    public BrowserController(Fragment fragment, BaseLoader loader, List extensions) {
        this.fragment = fragment;
        this.loader = loader;
        this.extensions = extensions;
    }

    public void refresh(String folder) {
        // The loader overwrites rows from 1 on and appends, but removes none: the old rows lose
        // their path first, so the ones it does not fill again are cut off after it.
        for (int i = 1; this.rows != null && i < this.rows.size(); i++) {
            ((FileItem) this.rows.get(i)).path = null;
        }
        this.rows = this.loader.load(this.fragment, folder, this.rows, this.extensions);
        // Counts the rows from 1 that got a path back: with 6 old rows and a folder of 3 entries,
        // rows 1 to 3 are refilled, filled stops at 4, and rows 4 and 5 are removed.
        int filled = 1;
        while (filled < this.rows.size() && ((FileItem) this.rows.get(filled)).path != null) {
            filled++;
        }
        this.rows.subList(filled, this.rows.size()).clear();
        // Set only after the load and the trim, so a loader that throws leaves the previous folder
        // recorded.
        this.current = folder;
    }
}
