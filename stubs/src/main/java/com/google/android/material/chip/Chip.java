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
    public static final Rect w = new Rect();
    /** The chip's drawable, also its background; null when it has none. */
    public ChipBackground e;
    /** Close icon click listener. */
    public View.OnClickListener h;
    /** Exposes the chip and its close icon as virtual views. */
    public final ChipAccessibilityHelper r;
    /** Whether a close icon click is announced as an event of virtual view 1. */
    public boolean s;

    public Chip(Context context) {
        super(context);
        this.e = new ChipBackground();
        setBackground(this.e);
        setOutlineProvider(new ChipOutlineProvider(this));
        this.r = new ChipAccessibilityHelper(this, this);
    }

    /** Has a close icon: the drawable shows one. */
    public boolean c() {
        return this.e != null && this.e.closeIconVisible;
    }

    /** Close icon bounds: a square at the end of the drawable, as tall as it; empty without one. */
    public static Rect a(Chip chip) {
        if (!chip.c()) {
            return new Rect(w);
        }
        Rect bounds = chip.e.getBounds();
        return new Rect(bounds.right - bounds.height(), bounds.top, bounds.right, bounds.bottom);
    }

    public CharSequence getCloseIconContentDescription() {
        return this.e != null ? this.e.closeIconContentDescription : null;
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider() {
        // The helper's provider is a CompatDelegate whose delegate is the framework bridge.
        return (AccessibilityNodeProvider) this.r.provider.delegate;
    }
}
