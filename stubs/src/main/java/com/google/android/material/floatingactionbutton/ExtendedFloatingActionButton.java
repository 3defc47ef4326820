// Stand-in for com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton: only
// the members this project uses.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {
    private final int iconSize;

    public ExtendedFloatingActionButton(Context context, int iconSize) {
        super(context);
        this.iconSize = iconSize;
    }

    // Collapsed, the button is its icon with the smaller of the start and end paddings around it.
    public int getCollapsedSize() {
        // Always computed here, while the library first returns a collapsed size set from
        // attributes.
        return Math.min(getPaddingStart(), getPaddingEnd()) * 2 + this.iconSize;
    }

    public int getCollapsedPadding() {
        return (getCollapsedSize() - this.iconSize) / 2;
    }
}
