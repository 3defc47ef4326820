/*
 * Provides a keyframe animation with no keyframes whose value comes entirely from its value
 * callback, which receives the fixed staticValue as both arguments. AnimatableTransform uses it in
 * place of a transform part that had no animation when a callback is set.
 */
package app.animation;

import app.document.LottieValueCallback;
import app.keyframe.Keyframe;

import java.util.Collections;

public final class ConstantKeyframeAnimation extends BaseKeyframeAnimation {
    public final Object staticValue;

    public ConstantKeyframeAnimation(LottieValueCallback callback, Object value) {
        super(Collections.EMPTY_LIST);
        setValueCallback(callback);
        this.staticValue = value;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final float getEndProgress() {
        // With no keyframes, the whole progress range belongs to the one constant value.
        return 1.0f;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final Object getValue() {
        LottieValueCallback callback = this.valueCallback;
        Object value = this.staticValue;
        // The callback is called without a null check, so this instance needs a non-null callback
        // whenever a value is read.
        return callback.getValue(value, value);
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final void notifyListeners() {
        // Without a callback the value cannot be read, so listeners are not notified.
        if (this.valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final void setProgressValue(float progress) {
        // Only stores progress; there are no keyframes to look up.
        this.progress = progress;
    }

    @Override // app.animation.BaseKeyframeAnimation
    public final Object getValueAtProgress(Keyframe keyframe, float progress) {
        return getValue();
    }
}
