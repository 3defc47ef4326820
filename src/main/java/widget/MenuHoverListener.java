/*
 * Two callbacks, each given the menu and the item the pointer entered or left.
 */
package widget;

import menu.MenuItemModel;
import menu.MenuModel;

/**
 * Hears the pointer entering and leaving an item of a shown menu.
 */
public interface MenuHoverListener {
    void onHoverEnter(MenuModel menu, MenuItemModel item);

    void onHoverExit(MenuModel menu, MenuItemModel item);
}
