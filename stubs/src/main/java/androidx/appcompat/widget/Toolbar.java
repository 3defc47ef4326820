// Stand-in for androidx.appcompat.widget.Toolbar: only the members this project uses.
package androidx.appcompat.widget;

import adapters.CallbackAdapter;

import androidx.fragment.app.y_2;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.MenuItemClickListener;

public class Toolbar {
    // The menu view.
    public final ActionMenuView a = new ActionMenuView();
    // The menu host; b holds the menu providers in the order they were added.
    public final MenuHost G = new MenuHost();
    // The item-click listener.
    public MenuItemClickListener I;
    // The menu builder callback.
    public CallbackAdapter O;

    public static final class MenuHost {
        public final CopyOnWriteArrayList<y_2> b = new CopyOnWriteArrayList<>();
    }
}
