/*
 * Holds one MenuModel in a final field, as an element of the host's list of shown menus.
 */
package menu;

/**
 * One shown menu of a CascadingMenu.
 */
public final class SubmenuEntry {
    public final MenuModel menu;

    public SubmenuEntry(MenuModel menu) {
        this.menu = menu;
    }
}
