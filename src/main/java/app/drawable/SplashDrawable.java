package app.drawable;

import java.lang.ref.WeakReference;

/**
 * Text state of a drawable: dirty marks that the text must be measured again (for example after
 * its typeface loaded). The delegate is held weakly so this never keeps the drawable alive.
 */
public final class SplashDrawable {
    public boolean dirty;
    public final WeakReference<DrawableDelegate> delegateRef;

    public SplashDrawable(DrawableDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }
}
