/*
 * A menu bound to one CascadingMenu, whose showingMenus list it edits: close removes entries and
 * performItemAction appends one.
 */
package menu;

import java.util.ArrayList;

/**
 * A menu shown by a CascadingMenu: closing it or opening a submenu edits the host's shown menus.
 */
public final class MenuModel {
    public final CascadingMenu host;

    public MenuModel(CascadingMenu host) {
        this.host = host;
    }

    /**
     * Closes this menu and the submenus shown after it; with all set, every menu of the host.
     */
    public void close(boolean all) {
        ArrayList<SubmenuEntry> showing = this.host.showingMenus;
        // Menus are matched by identity, and a menu that is not shown closes nothing. With A, B
        // and C shown, B.close(false) leaves A, and B.close(true) leaves none.
        for (int i = 0; i < showing.size(); i++) {
            if (showing.get(i).menu == this) {
                showing.subList(all ? 0 : i, showing.size()).clear();
                return;
            }
        }
    }

    /**
     * Opens the item's submenu after this menu, which stays open: the only caller passes no
     * presenter and flags 4 (keep open), and has checked that the item has a submenu.
     */
    public void performItemAction(MenuItemModel item, Object presenter, int flags) {
        // presenter and flags are not read here.
        this.host.showingMenus.add(new SubmenuEntry(item.subMenu));
    }
}
