/*
 * Draws a pill-shaped background, with a corner radius of half its height and optional text on
 * top, and supplies a matching outline for the view's shadow. Alpha and color filter changes go to
 * both paints and invalidate the drawable so it redraws. When the measured text changes size, the
 * drawable asks its host view to lay out again.
 */
package app.chip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.drawable.TextDrawableDelegate;

/**
 * The chip's drawable: a pill-shaped background that can draw the chip's text itself (drawText)
 * and hold the close icon state.
 */
public final class ChipBackground extends Drawable implements TextDrawableDelegate {
    public boolean closeIconVisible;
    public CharSequence closeIconContentDescription;
    /**
     * Text is drawn only when this is set and text is non-null.
     */
    public boolean drawText;
    public CharSequence text;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored here so that getAlpha and getOutline can read it; it starts fully opaque.
     */
    private int alpha = 255;

    public ChipBackground() {
        // Sets only the fill color; the text paint keeps Paint's default black.
        this.paint.setColor(Color.LTGRAY);
    }

    /**
     * The text changed size, so the host chip lays out again and rebuilds its outline.
     */
    @Override // app.drawable.TextDrawableDelegate
    public void onTextSizeChange() {
        // Only a View callback can be asked to lay out again; a null callback or one of another
        // kind is ignored.
        if (getCallback() instanceof View) {
            View host = (View) getCallback();
            host.requestLayout();
            host.invalidateOutline();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Half the height makes both ends fully round; for bounds 100 by 32 the radius is 16.
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(bounds.left, bounds.top, bounds.right, bounds.bottom, radius, radius, this.paint);
        if (this.drawText && this.text != null) {
            // The text starts one radius in from the left edge and its baseline sits at the
            // vertical center, so the glyphs rise above the middle.
            canvas.drawText(this.text, 0, this.text.length(), bounds.left + radius, bounds.exactCenterY(), this.textPaint);
        }
    }

    /**
     * The shadow follows the pill shape and fades with the drawable.
     */
    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, bounds.height() / 2f);
        // Maps the 0..255 alpha to 0..1; for example, 128 gives about 0.5.
        outline.setAlpha(getAlpha() / 255f);
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        this.paint.setAlpha(alpha);
        this.textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        this.textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
