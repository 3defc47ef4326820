/*
 * Pairs a dirty flag for text measurement with a weak link to the drawable that must hear of size
 * changes. delegateRef.get() returns null once that drawable has been collected, so callers must
 * check the result.
 */
package app.drawable;

import java.lang.ref.WeakReference;

/**
 * Text state of a drawable: textSizeDirty marks that the text must be measured again (for example
 * after its typeface loaded). The delegate is held weakly so this never keeps the drawable alive.
 */
public final class TextDrawableHelper {
    public boolean textSizeDirty;
    public final WeakReference<TextDrawableDelegate> delegateRef;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }
}
