// Stand-in for androidx.appcompat.widget.ActionMenuView: only the members this project uses.
package androidx.appcompat.widget;

import menu.MenuCallback;

import widget.ActionItemClickListener;
import widget.OverflowPresenter;

public class ActionMenuView {
    // The presenter of the overflow menu.
    public OverflowPresenter t;
    // The menu builder callback.
    public MenuCallback v;
    // The item-click listener.
    public ActionItemClickListener A;
}
