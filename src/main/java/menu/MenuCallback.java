/*
 * Two callbacks given the MenuModel involved; selection also gets the item and returns a boolean.
 */
package menu;

import android.view.MenuItem;

/**
 * Hears a menu's mode changes and selected items.
 */
public interface MenuCallback {
    void onMenuModeChange(MenuModel menu);

    boolean onMenuItemSelected(MenuModel menu, MenuItem item);
}
