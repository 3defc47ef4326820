// Stand-in for com.google.android.material.appbar.AppBarLayout: only the members this project uses.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import view.WindowInsetsWrapper;

public class AppBarLayout extends LinearLayout {
    // The last insets kept.
    public WindowInsetsWrapper g;
    // The status bar foreground.
    public Drawable u;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return this.g != null ? this.g.getSystemTopInset() : 0;
    }
}
