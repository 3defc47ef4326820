/*
 * Runnable that does one of two jobs, chosen by the constructor that built it. The id 0 form shows
 * an alert asking for storage access to a path. The id 1 form closes a cascading popup and then
 * opens a menu item's submenu. The four Object fields hold different types for each job, and run()
 * casts them back according to id.
 */
package app.compat;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.local.net.R;

import action.ButtonAction;
import dialog.AlertDialogBuilder;
import model.MenuItemData;
import task.Limiter;

import menu.CascadingMenu;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.SubmenuEntry;

public final class DialogRunnable implements Runnable {
    /**
     * Selects the branch in run(). The first constructor sets 0 and the second sets 1; any value
     * other than 0 takes the default branch.
     */
    public final int id;
    public final Object owner;
    public final Object source;
    public final Object item;
    public final Object target;

    public DialogRunnable(Context context, String path, Uri uri, Fragment fragment) {
        this.id = 0;
        this.source = context;
        this.item = path;
        this.target = uri;
        this.owner = fragment;
    }

    public DialogRunnable(CompatDelegate delegate, SubmenuEntry popupInfo, MenuItemModel menuItem, MenuModel menu) {
        this.id = 1;
        this.owner = delegate;
        this.source = popupInfo;
        this.item = menuItem;
        this.target = menu;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                Context context = (Context) this.source;
                AlertDialogBuilder alert = new AlertDialogBuilder(context);
                // The storage_access_title string is a format pattern, and the path stored in item
                // fills it in.
                alert.title = new MenuItemData(String.format(context.getString(R.string.storage_access_title), this.item));
                MenuItemData menuItemData = new MenuItemData(context.getString(R.string.storage_access_confirm), 15);
                // The confirm button's listener is a Limiter built around this same runnable,
                // while the cancel button gets a ButtonAction.
                Limiter limiter = new Limiter(4, this);
                alert.confirmText = menuItemData;
                alert.confirmListener = limiter;
                MenuItemData menuItemData2 = new MenuItemData(context.getString(R.string.storage_access_cancel), 15);
                ButtonAction buttonAction = new ButtonAction(2);
                alert.cancelText = menuItemData2;
                alert.cancelListener = buttonAction;
                alert.show();
                return;
            default:
                SubmenuEntry popupInfo = (SubmenuEntry) this.source;
                if (popupInfo != null) {
                    CompatDelegate compatDelegate = (CompatDelegate) this.owner;
                    ((CascadingMenu) compatDelegate.delegate).closing = true;
                    popupInfo.menu.close(false);
                    ((CascadingMenu) compatDelegate.delegate).closing = false;
                }
                MenuItemModel menuItem = (MenuItemModel) this.item;
                // Disabled items, and items without a submenu, stop here once the popup has been
                // closed.
                if (!menuItem.isEnabled() || !menuItem.hasSubMenu()) {
                    return;
                }
                ((MenuModel) this.target).performItemAction(menuItem, null, 4);
                return;
        }
    }
}
