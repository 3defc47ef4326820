// Stand-in for com.google.android.material.appbar.AppBarLayout: only the members this project uses.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import view.WindowInsetsWrapper;

public class AppBarLayout extends LinearLayout {
    // The last insets kept.
    public WindowInsetsWrapper lastInsets;
    // The status bar foreground.
    public Drawable statusBarForeground;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return this.lastInsets != null ? this.lastInsets.getSystemTopInset() : 0;
    }
}
