/*
 * Shared state of one cascading menu: a main-looper handler, the open menus in order, and a
 * closing flag.
 */
package menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * A menu that shows each submenu beside its parent. showingMenus lists the shown menus in the
 * order they opened, and hover tasks run on handler.
 */
public final class CascadingMenu {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * MenuModel.close cuts this list at a menu, and performItemAction appends to it.
     */
    public final ArrayList<SubmenuEntry> showingMenus = new ArrayList<>();
    // True while a hover task closes the menu after the hovered one.
    public boolean closing;
}
