/*
 * Wraps WindowInsets through an InsetsImpl, reads the system bars' top inset, and compares and
 * hashes by the platform insets.
 */
package view;

import android.view.WindowInsets;

/**
 * Window insets; two wrappers are equal when their platform insets are, so a view can tell new
 * insets from a copy of the ones it has.
 */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int getSystemTopInset() {
        // WindowInsets.Type and getInsets(int) exist from API 30 on, so this method needs that
        // level.
        return this.impl.insets.getInsets(WindowInsets.Type.systemBars()).top;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsWrapper && this.impl.insets.equals(((WindowInsetsWrapper) o).impl.insets);
    }

    @Override
    public int hashCode() {
        // Hashes the same insets that equals compares, so equal wrappers hash alike.
        return this.impl.insets.hashCode();
    }
}
