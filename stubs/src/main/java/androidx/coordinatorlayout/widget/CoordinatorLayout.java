// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout: only the members this project uses.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.view.ViewGroup;

import view.WindowInsetsWrapper;

public class CoordinatorLayout extends ViewGroup {
    // The last insets applied.
    public WindowInsetsWrapper n;
    // Whether it draws the status bar background.
    public boolean o;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
