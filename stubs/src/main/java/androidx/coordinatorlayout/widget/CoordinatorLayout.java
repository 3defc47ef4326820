// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: only the members this project uses.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import coordinator.ChildParams;
import view.WindowInsetsWrapper;

public class CoordinatorLayout extends ViewGroup {
    // The last insets applied.
    public WindowInsetsWrapper mLastInsets;
    // Whether it draws the status bar background.
    public boolean mDrawStatusBarBackground;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    // Children always hold ChildParams: made by default, from attributes or from other params.
    @Override
    protected ChildParams generateDefaultLayoutParams() {
        return new ChildParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ChildParams generateLayoutParams(AttributeSet attrs) {
        return new ChildParams(getContext(), attrs);
    }

    @Override
    protected ChildParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new ChildParams((MarginLayoutParams) p) : new ChildParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ChildParams;
    }

    /**
     * Lays out nothing here, unlike the library's CoordinatorLayout, which places each child
     * through its behavior or gravity.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
