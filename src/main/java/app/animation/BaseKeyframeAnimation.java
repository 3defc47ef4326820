/*
 * Holds a list of keyframes and a current progress, and computes the value at that progress on
 * demand. setProgressValue clamps and stores progress, then notifies listeners. getValue finds the
 * active keyframe, maps progress into that keyframe's local 0..1 range and interpolates, unless a
 * value callback overrides the result. Subclasses override getValueAtProgress to handle other
 * value types.
 */
package app.animation;

import android.graphics.PointF;

import app.document.LottieValueCallback;
import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;

import java.util.ArrayList;
import java.util.List;

/**
 * A value moving through its keyframes as progress (0..1) moves. The value type picks the
 * interpolation: PointF, ScaleXY and Integer here, Float in FloatKeyframeAnimation.
 */
public class BaseKeyframeAnimation<K, A> {
    public final List<? extends Keyframe<K>> keyframes;
    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    public final ArrayList<AnimationListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, and setProgressValue never stores a value beyond the last keyframe's end.
     */
    public float progress;
    // When set, it gives the value instead of the keyframes.
    public LottieValueCallback<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        this.valueCallback = valueCallback;
    }

    public float getEndProgress() {
        // With no keyframes the end is 1.0, so progress can cover the full range.
        return this.keyframes.isEmpty() ? 1.0f : this.keyframes.get(this.keyframes.size() - 1).endProgress;
    }

    public void setProgressValue(float progress) {
        // Past the last keyframe the value no longer changes, so listeners hear of it once.
        progress = Math.min(progress, getEndProgress());
        // An unchanged progress has nothing to report; for example, with the end at 1.0, a first
        // call with 1.2 stores 1.0 and notifies, and a second call with 1.2 clamps to 1.0 again
        // and returns here.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        notifyListeners();
    }

    public void notifyListeners() {
        for (AnimationListener listener : this.listeners) {
            listener.onValueChanged();
        }
    }

    @SuppressWarnings("unchecked")
    public A getValue() {
        // The last keyframe starting at or before progress; before the first, the first one.
        Keyframe<K> keyframe = this.keyframes.get(0);
        for (Keyframe<K> candidate : this.keyframes) {
            // The scan keeps the last matching keyframe in list order, not the first.
            if (candidate.startProgress <= this.progress) {
                keyframe = candidate;
            }
        }
        if (this.valueCallback != null) {
            // The callback receives the active keyframe's raw start and end values, and its result
            // is returned as is, with no interpolation.
            return this.valueCallback.getValue((A) keyframe.startValue, (A) keyframe.endValue);
        }
        float span = keyframe.endProgress - keyframe.startProgress;
        // A keyframe of zero length counts as finished and yields its end value; for example,
        // start 0.2, end 0.6 and progress 0.5 give local = (0.5 - 0.2) / 0.4 = 0.75.
        float local = span <= 0.0f ? 1.0f : (this.progress - keyframe.startProgress) / span;
        // Clamping keeps local within 0..1 when progress lies before the first keyframe or past
        // the end of the chosen one.
        return getValueAtProgress(keyframe, Math.max(0.0f, Math.min(1.0f, local)));
    }

    @SuppressWarnings("unchecked")
    public A getValueAtProgress(Keyframe<K> keyframe, float progress) {
        Object start = keyframe.startValue;
        Object end = keyframe.endValue;
        if (start instanceof PointF) {
            PointF a = (PointF) start;
            PointF b = (PointF) end;
            return (A) new PointF(lerp(a.x, b.x, progress), lerp(a.y, b.y, progress));
        }
        if (start instanceof ScaleXY) {
            ScaleXY a = (ScaleXY) start;
            ScaleXY b = (ScaleXY) end;
            return (A) new ScaleXY(lerp(a.scaleX, b.scaleX, progress), lerp(a.scaleY, b.scaleY, progress));
        }
        // Any type other than PointF or ScaleXY is treated as Integer and rounded; for example, 10
        // to 20 at 0.25 gives 12.5, which rounds to 13.
        return (A) Integer.valueOf(Math.round(lerp((Integer) start, (Integer) end, progress)));
    }

    static float lerp(float start, float end, float progress) {
        // Linear: progress 0 gives start and 1 gives end, and values outside 0..1 extrapolate.
        return start + (end - start) * progress;
    }
}
