// Stand-in for androidx.appcompat.widget.Toolbar: only the members this project uses.
package androidx.appcompat.widget;

import adapters.CallbackAdapter;

import androidx.fragment.app.FragmentMenuProvider;

import java.util.concurrent.CopyOnWriteArrayList;

import widget.MenuItemClickListener;

public class Toolbar {
    /**
     * Built up front here, while the library's Toolbar creates its menu view lazily.
     */
    public final ActionMenuView mMenuView = new ActionMenuView();
    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
    public MenuItemClickListener mOnMenuItemClickListener;
    public CallbackAdapter mMenuBuilderCallback;

    public static final class MenuHostHelper {
        // In the order they were added.
        public final CopyOnWriteArrayList<FragmentMenuProvider> mMenuProviders = new CopyOnWriteArrayList<>();
    }
}
