/*
 * Subclasses implement load to fill one folder's rows; initList gives them a list that already
 * starts with the back row, and an IconResolver is kept for them.
 */
package loader;

import androidx.fragment.app.Fragment;

import icon.IconResolver;
import model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the folder loaders: fills a row list for one folder. Row 0 is the row that leads back
 * up, and it is kept across loads; the rows after it are the folder's entries.
 */
public abstract class BaseLoader {
    // Markers the subclass passes up; FileListLoader gives 0 and false.
    public final int kind;
    public final boolean flag;
    /**
     * Held as Object, so users must cast it to IconResolver to call getIcon.
     */
    public final Object iconProvider = new IconResolver();

    public BaseLoader(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * Gives the list to fill: a new one for null, and row 0 added when the list is empty. Rows
     * already there stay as they are, so the loader can reuse them.
     */
    public List<FileItem> initList(String path, List list) {
        List<FileItem> items = list == null ? new ArrayList<>() : list;
        // Only an empty list gets the back row, so a reused list keeps its own row 0 and never
        // gains a second one.
        if (items.isEmpty()) {
            FileItem back = new FileItem();
            // Its path stays null; BrowserController's trim starts at row 1, so this row does not
            // end the list early.
            back.name = "..";
            back.directory = true;
            items.add(back);
        }
        return items;
    }

    public abstract List load(Fragment fragment, String path, List list, List extensions);
}
