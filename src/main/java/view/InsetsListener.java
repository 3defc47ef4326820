/*
 * One callback that takes a view and wrapped insets and returns wrapped insets.
 */
package view;

import android.view.View;

/**
 * Hears the window insets applied to a view and returns the insets left for others.
 */
public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets);
}
