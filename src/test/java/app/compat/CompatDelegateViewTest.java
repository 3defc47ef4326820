/*
 * Robolectric tests cover CompatDelegate's view and menu roles. These are: delayed submenu
 * switching on hover in a cascading menu, toolbar menu mode changes and item selection through a
 * chain of providers and callbacks, inset handling for app bars and coordinator layouts, the
 * collapsed size of an extended FAB, and building a ContentInfo. Each test gets a fresh cascading
 * menu showing two menus and a toolbar with three logging menu providers. It then asserts on a
 * shared log whose letters record which providers and callbacks ran, and in what order.
 */
package app.compat;

import static org.junit.Assert.*;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

import actionbar.*;
import actionbar.WindowCallbackWrapper;
import adapters.CallbackAdapter;
import android.content.*;
import android.graphics.Insets;
import android.net.Uri;
import android.os.*;
import android.view.*;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentMenuProvider;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.lang.reflect.Proxy;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import view.WindowInsetsWrapper;

@RunWith(RobolectricTestRunner.class)
public class CompatDelegateViewTest {
    /**
     * Collects "sN" when provider N prepares, "oN" when provider N is offered an item, and "R" for
     * a mode change on the root menu.
     */
    final StringBuilder log = new StringBuilder();
    final CascadingMenu cm = new CascadingMenu();
    final MenuModel root = new MenuModel(cm), next = new MenuModel(cm), sub = new MenuModel(cm);
    /**
     * Type 9 drives hovering over the cascading menu.
     */
    final CompatDelegate hover = new CompatDelegate(9, cm);
    final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    final Toolbar tb = new Toolbar();
    final MenuCallback cb = new MenuCallback() {
        public void onMenuModeChange(MenuModel m) { log.append(m == root ? "R" : "?"); }
        public boolean onMenuItemSelected(MenuModel m, MenuItem i) { return false; }
    };

    {
        // Index 0 is the root and index 1 the menu beside it; a hover switch replaces entry 1.
        cm.showingMenus.add(new SubmenuEntry(root));
        cm.showingMenus.add(new SubmenuEntry(next));
        for (int i = 0; i < 3; i++) {
            int n = i;
            tb.mMenuHostHelper.mMenuProviders.add(new FragmentMenuProvider(new FragmentMenuProvider.Manager() {
                public void dispatchPrepareOptionsMenu() { log.append("s" + n); }
                // Only provider 1 handles the selection, so dispatch stops there.
                public boolean dispatchOptionsItemSelected() { log.append("o" + n); return n == 1; }
            }));
        }
        tb.mMenuBuilderCallback = new CallbackAdapter(cb);
    }

    @Test
    public void hover() {
        // Hovering an item with a submenu schedules the switch for 200 ms later.
        hover.onHoverEnter(root, new MenuItemModel(true, sub));
        // Leaving a different menu does not cancel the pending switch.
        hover.onHoverExit(next, null);
        // At 199 ms the old menu is still shown; one more millisecond runs the switch.
        looper.idleFor(ofMillis(199));
        assertSame(next, cm.showingMenus.get(1).menu);
        looper.idleFor(ofMillis(1));
        assertSame(sub, cm.showingMenus.get(1).menu);
        hover.onHoverEnter(root, new MenuItemModel(true, next));
        // Leaving the menu the hover came from cancels its switch, so sub stays.
        hover.onHoverExit(root, null);
        looper.idleFor(ofMillis(200));
        assertSame(sub, cm.showingMenus.get(1).menu);
    }

    @Test
    public void menuModeChange() {
        // Type 19 on the toolbar prepares every provider in order, then passes the mode change to
        // the builder callback.
        new CompatDelegate(19, tb).onMenuModeChange(root);
        assertEquals("s0s1s2R", "" + log);
        tb.mMenuView.mMenuBuilderCallback = cb;
        // Type 18 on the menu view goes straight to the menu view's own callback, adding only "R".
        new CompatDelegate(18, tb.mMenuView).onMenuModeChange(root);
        assertEquals("s0s1s2RR", "" + log);
    }

    @Test
    public void itemSelected() {
        // Item clicks on the menu view are forwarded to the toolbar.
        tb.mMenuView.mOnMenuItemClickListener = new CallbackAdapter(tb);
        MenuItem item = new RoboMenuItem();
        CompatDelegate d = new CompatDelegate(18, tb.mMenuView);
        // Providers are asked in order until one handles the item; provider 1 returns true, so
        // provider 2 is never asked.
        assertTrue(d.onMenuItemSelected(root, item));
        assertEquals("o0o1", "" + log);
        // With provider 1 gone, no provider handles the item and the toolbar's own listener is
        // used.
        tb.mMenuHostHelper.mMenuProviders.remove(1);
        // The listener chain ends at a window-callback proxy. The proxy logs its first argument
        // and whether its second is the same item, then answers true.
        tb.mOnMenuItemClickListener = new ToolbarMenuHandler(new ToolbarActionBar(new WindowCallbackWrapper((Window.Callback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{Window.Callback.class},
                (p, m, a) -> { log.append(a[0]).append(a[1] == item); return true; }))));
        assertTrue(d.onMenuItemSelected(root, item));
        // The new part, "o0o20true", shows that both providers refused and that the proxy got 0
        // first and then the same item.
        assertEquals("o0o1o0o20true", "" + log);
    }

    @Test
    public void insets() {
        Context c = RuntimeEnvironment.getApplication();
        WindowInsets w = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        WindowInsetsWrapper top = new WindowInsetsWrapper(w), copy = new WindowInsetsWrapper(new WindowInsets(w));
        AppBarLayout bar = new AppBarLayout(c);
        bar.setFitsSystemWindows(true);
        CompatDelegate d = new CompatDelegate(5, bar);
        // An app bar that fits system windows stores the insets and returns them unchanged.
        assertSame(top, d.onApplyInsets(bar, top));
        assertSame(top, bar.lastInsets);
        // Laid out first, so the next check shows that equal insets request no new layout.
        bar.layout(0, 0, 1, 1);
        d.onApplyInsets(bar, copy);
        assertFalse(bar.isLayoutRequested());
        // Once it stops fitting system windows, the stored insets are dropped.
        bar.setFitsSystemWindows(false);
        d.onApplyInsets(bar, top);
        assertNull(bar.lastInsets);

        CoordinatorLayout cl = new CoordinatorLayout(c);
        View fits = new View(c), sized = new View(c);
        fits.setFitsSystemWindows(true);
        sized.setFitsSystemWindows(true);
        // Two fitting children, one with a fixed 3 by 4 size, sit in the layout while the insets
        // are applied.
        cl.addView(fits);
        cl.addView(sized, new ViewGroup.LayoutParams(3, 4));
        d = new CompatDelegate(6, cl);
        assertSame(top, d.onApplyInsets(cl, top));
        // A top inset of 24 turns the status-bar background on; consumed insets with no top turn
        // it off again.
        assertTrue(cl.mDrawStatusBarBackground);
        WindowInsetsWrapper none = new WindowInsetsWrapper(WindowInsets.CONSUMED);
        assertSame(none, d.onApplyInsets(cl, none));
        assertFalse(cl.mDrawStatusBarBackground);
    }

    @Test
    public void collapsedSize() {
        ExtendedFloatingActionButton fab = new ExtendedFloatingActionButton(RuntimeEnvironment.getApplication(), 24);
        fab.setPaddingRelative(10, 0, 14, 0);
        // Type 8 reports the collapsed size. Both padding sides take the start value 10, and width
        // and height are 10 + 24 + 10 = 44, where 24 is the value given to the constructor.
        CompatDelegate d = new CompatDelegate(8, fab);
        assertArrayEquals(new int[]{44, 44, 10, 10, 44, 44}, new int[]{d.getWidth(), d.getHeight(),
                d.getPaddingStart(), d.getPaddingEnd(), d.getLayoutParams().width, d.getLayoutParams().height});
    }

    @Test
    public void contentInfo() {
        ClipData clip = ClipData.newPlainText("l", "t");
        Bundle extras = new Bundle();
        // Source 3: drag and drop.
        CompatDelegate d = new CompatDelegate(clip, 3);
        // Flags, extras and link URI pass through unchanged to the platform ContentInfo built from
        // the clip and source.
        d.setFlags(1);
        d.setExtras(extras);
        d.setLinkUri(Uri.EMPTY);
        ContentInfo info = (ContentInfo) d.build().info.target;
        assertSame(clip, info.getClip());
        assertEquals("3 1", info.getSource() + " " + info.getFlags());
        assertSame(extras, info.getExtras());
        assertSame(Uri.EMPTY, info.getLinkUri());
    }

    @Test
    public void refusals() {
        // Next closes, no submenu opens.
        hover.onHoverEnter(root, new MenuItemModel(false, sub));
        looper.idleFor(ofMillis(200));
        assertEquals(1, cm.showingMenus.size());
        // An item marked as having a submenu but holding none opens nothing either.
        hover.onHoverEnter(root, new MenuItemModel(true, null));
        looper.idleFor(ofMillis(200));
        assertEquals(1, cm.showingMenus.size());

        // With the menu view's presenter answering true, the mode change below reaches the
        // callback ("R") but no provider is prepared.
        tb.mMenuView.mPresenter = () -> true;
        new CompatDelegate(19, tb).onMenuModeChange(root);
        CompatDelegate d = new CompatDelegate(18, tb.mMenuView);
        // No click listener is set on the menu view yet, so selection fails without asking any
        // provider.
        assertFalse(d.onMenuItemSelected(root, null));
        tb.mMenuView.mOnMenuItemClickListener = new CallbackAdapter(tb);
        tb.mMenuHostHelper.mMenuProviders.remove(1);
        // Providers 0 and 2 both refuse and the toolbar has no listener, so the result is false
        // after logging "o0o2".
        assertFalse(d.onMenuItemSelected(root, null));
        assertEquals("Ro0o2", "" + log);
    }
}
