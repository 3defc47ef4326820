/*
 * Float version of the animation: interpolation returns the blended float directly, and
 * getFloatValue unboxes getValue's result, including any value a callback supplies.
 */
package app.animation;

import app.keyframe.Keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends BaseKeyframeAnimation<Float, Float> {
    public FloatKeyframeAnimation(List<? extends Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    public float getFloatValue() {
        return getValue();
    }

    @Override
    public Float getValueAtProgress(Keyframe<Float> keyframe, float progress) {
        return lerp(keyframe.startValue, keyframe.endValue, progress);
    }
}
