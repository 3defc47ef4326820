/*
 * Float keyframe holder: createAnimation returns a FloatKeyframeAnimation over its keyframes, so
 * reads use float interpolation rather than the base class's type checks.
 */
package app.model;

import app.animation.BaseKeyframeAnimation;
import app.animation.FloatKeyframeAnimation;
import app.taskstep.ValueHolder;

import java.util.ArrayList;

/** Rotation, skew, skew angle and start/end opacity keyframes, all floats. */
public final class AnimatableFloatValue extends ValueHolder {
    public AnimatableFloatValue(ArrayList keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new FloatKeyframeAnimation(getKeyframes());
    }

    // A keyframe list is no step action.
    @Override
    public void perform() {
    }
}
