/*
 * Reacts to the outcome of a typeface load. For a chip target, a loaded typeface re-sets the text
 * (the drawable's text when it draws text itself, otherwise the current text) and forces a new
 * layout and redraw. For a helper target, the text size is marked dirty, and the background still
 * held by the helper is told to recompute and redraw. For a chip target, a failed load changes
 * nothing.
 */
package app.chip;

import android.graphics.Typeface;

import app.common.TypefaceCallback;
import app.drawable.TextDrawableDelegate;
import app.drawable.TextDrawableHelper;

import com.google.android.material.chip.Chip;

/**
 * The kind picks the target type: 0 means target is a Chip, any other value means a TextDrawableHelper
 * whose delegate is a ChipBackground.
 */
public final class ChipCallback extends TypefaceCallback {
    public final int kind;
    public final Object target;

    public ChipCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void clearState(int reason) {}

    @Override // app.common.TypefaceCallback
    public final void onTypefaceFailed(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextDrawableHelper helper = (TextDrawableHelper) this.target;
                // The flag is set before the background is notified; a null delegate means only
                // the flag changes.
                helper.textSizeDirty = true;
                TextDrawableDelegate delegate = helper.delegateRef.get();
                if (delegate != null) {
                    ChipBackground background = (ChipBackground) delegate;
                    background.onTextSizeChange();
                    background.invalidateSelf();
                }
                break;
        }
    }

    @Override // app.common.TypefaceCallback
    public final void onTypefaceLoaded(Typeface typeface, boolean immediate) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipBackground drawable = chip.chipDrawable;
                // Re-setting the text is what makes the chip re-measure with the new typeface.
                chip.setText(drawable.drawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A load reported as immediate refreshes nothing here; only a later load marks the
                // size dirty and redraws.
                if (!immediate) {
                    TextDrawableHelper helper = (TextDrawableHelper) this.target;
                    helper.textSizeDirty = true;
                    TextDrawableDelegate delegate = helper.delegateRef.get();
                    if (delegate != null) {
                        ChipBackground background = (ChipBackground) delegate;
                        background.onTextSizeChange();
                        background.invalidateSelf();
                    }
                }
                break;
        }
    }
}
