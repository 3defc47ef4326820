package browser;

import androidx.fragment.app.p_2;

import loader.BaseLoader;

import java.util.List;

/**
 * Keeps the folder being shown and its rows; refresh reloads them through the loader, reusing
 * the rows it already has.
 */
public final class BrowserController {
    public final p_2 fragment;
    public final BaseLoader loader;
    // Extensions to show; null shows every file.
    public final List extensions;
    public String current;
    public List rows;

    public BrowserController(p_2 fragment, BaseLoader loader, List extensions) {
        this.fragment = fragment;
        this.loader = loader;
        this.extensions = extensions;
    }

    public void refresh(String folder) {
        this.rows = this.loader.load(this.fragment, folder, this.rows, this.extensions);
        this.current = folder;
    }
}
