// Stand-in for com.google.android.material.chip.Chip (Material Components): only the members this project uses.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CheckBox;

import app.chip.ChipAccessibilityHelper;
import app.chip.ChipBackground;
import app.chip.ChipOutlineProvider;

public class Chip extends CheckBox {
    /** Empty bounds. */
    public static final Rect EMPTY_BOUNDS = new Rect();
    /** The chip's drawable, also its background; null when it has none. */
    public ChipBackground chipDrawable;
    /** Close icon click listener. */
    public View.OnClickListener onCloseIconClickListener;
    /** Exposes the chip and its close icon as virtual views. */
    public final ChipAccessibilityHelper touchHelper;
    /** Whether a close icon click is announced as an event of virtual view 1. */
    public boolean touchHelperEnabled;

    public Chip(Context context) {
        super(context);
        this.chipDrawable = new ChipBackground();
        setBackground(this.chipDrawable);
        setOutlineProvider(new ChipOutlineProvider(this));
        this.touchHelper = new ChipAccessibilityHelper(this, this);
    }

    /** Has a close icon: the drawable shows one. */
    public boolean hasCloseIcon() {
        return this.chipDrawable != null && this.chipDrawable.closeIconVisible;
    }

    /** Close icon bounds: a square at the end of the drawable, as tall as it; empty without one. */
    public static Rect getCloseIconTouchBounds(Chip chip) {
        if (!chip.hasCloseIcon()) {
            return new Rect(EMPTY_BOUNDS);
        }
        Rect bounds = chip.chipDrawable.getBounds();
        // The square always sits at the right edge here, while the library's chip moves the close
        // icon to the left in right-to-left layouts.
        return new Rect(bounds.right - bounds.height(), bounds.top, bounds.right, bounds.bottom);
    }

    public CharSequence getCloseIconContentDescription() {
        return this.chipDrawable != null ? this.chipDrawable.closeIconContentDescription : null;
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        // The helper's provider is a CompatDelegate whose delegate is the framework bridge.
        return (AccessibilityNodeProvider) this.touchHelper.provider.delegate;
    }
}
