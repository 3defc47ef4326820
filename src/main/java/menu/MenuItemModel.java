/*
 * An immutable item: the enabled flag is read only through isEnabled, and hasSubMenu is true just
 * when a submenu was given.
 */
package menu;

/**
 * An item of a MenuModel; subMenu is null when the item opens none.
 */
public final class MenuItemModel {
    private final boolean enabled;
    public final MenuModel subMenu;

    public MenuItemModel(boolean enabled, MenuModel subMenu) {
        this.enabled = enabled;
        this.subMenu = subMenu;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean hasSubMenu() {
        return this.subMenu != null;
    }
}
