/*
 * Immutable holder: the window callback wrapper is set at construction and cannot be swapped
 * later.
 */
package actionbar;

/**
 * An action bar shown by a Toolbar; windowCallback wraps the window's callback.
 */
public final class ToolbarActionBar {
    public final WindowCallbackWrapper windowCallback;

    public ToolbarActionBar(WindowCallbackWrapper windowCallback) {
        this.windowCallback = windowCallback;
    }
}
