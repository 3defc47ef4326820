/*
 * Keeps the window's callback in a final field set at construction, so the action bar can reach it
 * later.
 */
package actionbar;

import android.view.Window;

/**
 * Wraps a window's callback so the action bar sits between the window and it.
 */
public final class WindowCallbackWrapper {
    public final Window.Callback wrapped;

    public WindowCallbackWrapper(Window.Callback wrapped) {
        this.wrapped = wrapped;
    }
}
