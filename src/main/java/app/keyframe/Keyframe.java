/*
 * Immutable span of an animated value. The animations scan these spans to find the active one and
 * interpolate within it, with progress measured on the animation's 0..1 scale.
 */
package app.keyframe;

import java.util.Objects;

/** One stretch of an animated value: startValue at startProgress moving to endValue at endProgress. */
public final class Keyframe<T> {
    public final T startValue;
    public final T endValue;
    public final float startProgress;
    public final float endProgress;

    public Keyframe(T startValue, T endValue, float startProgress, float endProgress) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    // Equal values mean the keyframe never changes its value.
    public boolean isStatic() {
        // Objects.equals counts two nulls as equal, and value types such as ScaleXY need their own
        // equals for this check to work.
        return Objects.equals(this.startValue, this.endValue);
    }

    // ValueHolder prints its keyframes with this.
    @Override
    public String toString() {
        return "Keyframe{" + this.startValue + "->" + this.endValue + " at " + this.startProgress + ".." + this.endProgress + "}";
    }
}
