/*
 * Does not override createAnimation, so its animation comes from ValueHolder.
 */
package app.model;

import app.taskstep.ValueHolder;

import java.util.ArrayList;

/** Scale (ScaleXY) and opacity (Integer) keyframes. */
public final class AnimatableIntegerValue extends ValueHolder {
    public AnimatableIntegerValue(ArrayList keyframes) {
        super(keyframes);
    }

    // A keyframe list is no step action.
    @Override
    public void perform() {
    }
}
