/*
 * Implements MenuItemClickListener and keeps a final reference to its action bar, which is how it
 * reaches the bar's window callback wrapper.
 */
package actionbar;

import widget.MenuItemClickListener;

/**
 * The item-click listener a toolbar action bar gives its Toolbar; items not taken by a menu
 * provider go through bar to the window callback.
 */
public final class ToolbarMenuHandler implements MenuItemClickListener {
    public final ToolbarActionBar bar;

    public ToolbarMenuHandler(ToolbarActionBar bar) {
        this.bar = bar;
    }
}
