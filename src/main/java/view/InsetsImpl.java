/*
 * Holds platform WindowInsets and answers isConsumed by asking them directly.
 */
package view;

import android.view.WindowInsets;

/**
 * The platform insets behind a WindowInsetsWrapper.
 */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return this.insets.isConsumed();
    }
}
