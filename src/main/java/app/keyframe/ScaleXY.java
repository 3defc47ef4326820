/*
 * Immutable pair of horizontal and vertical scale factors, compared by value.
 */
package app.keyframe;

public final class ScaleXY {
    public final float scaleX;
    public final float scaleY;

    // No scaling.
    public ScaleXY() {
        this(1.0f, 1.0f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // Keyframe.isStatic compares values with equals.
    @Override
    public boolean equals(Object other) {
        // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which agrees with
        // Float.hashCode so that equal objects hash alike.
        return other instanceof ScaleXY && Float.compare(((ScaleXY) other).scaleX, this.scaleX) == 0
                && Float.compare(((ScaleXY) other).scaleY, this.scaleY) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(this.scaleX) + Float.hashCode(this.scaleY);
    }
}
