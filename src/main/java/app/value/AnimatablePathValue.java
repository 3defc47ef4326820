/*
 * Passes a list of point keyframes up to ValueHolder and gives the step action an empty body.
 */
package app.value;

import app.taskstep.ValueHolder;

import java.util.ArrayList;

/** Anchor point keyframes (PointF). */
public final class AnimatablePathValue extends ValueHolder {
    public AnimatablePathValue(ArrayList keyframes) {
        super(keyframes);
    }

    // A keyframe list is no step action.
    @Override
    public void perform() {
    }
}
