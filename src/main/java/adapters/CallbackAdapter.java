/*
 * One untyped target serves several holders, and each caller casts target back to the type it
 * stored.
 */
package adapters;

import menu.MenuCallback;
import menu.MenuModel;

import widget.ActionItemClickListener;

/**
 * Holds one target for whichever holder needs it: the built ContentInfo of a ContentPayload, the
 * Toolbar behind an ActionMenuView's item clicks, or the MenuCallback that hears a Toolbar's
 * menu mode changes.
 */
public final class CallbackAdapter implements ActionItemClickListener {
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Works only when target is a MenuCallback; for any other target the cast throws
     * ClassCastException.
     */
    public void onMenuModeChange(MenuModel menu) {
        ((MenuCallback) this.target).onMenuModeChange(menu);
    }
}
