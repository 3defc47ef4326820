// Stand-in for androidx.appcompat.widget.ActionMenuView: only the members this project uses.
package androidx.appcompat.widget;

import menu.MenuCallback;

import widget.ActionItemClickListener;
import widget.OverflowPresenter;

public class ActionMenuView {
    // The presenter of the overflow menu.
    public OverflowPresenter mPresenter;
    public MenuCallback mMenuBuilderCallback;
    public ActionItemClickListener mOnMenuItemClickListener;
}
