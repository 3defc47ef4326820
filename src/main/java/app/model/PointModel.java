/*
 * Implementers supply only keyframes and a static check; the default createAnimation wraps the
 * keyframes in the generic animation class.
 */
package app.model;

import app.animation.BaseKeyframeAnimation;

import java.util.List;

/** A keyframed property value. createAnimation is raw: the transform stores it under its own value type. */
public interface PointModel {
    List getKeyframes();

    boolean isStatic();

    // The keyframes' value type picks the interpolation (PointF, ScaleXY, Integer).
    default BaseKeyframeAnimation createAnimation() {
        return new BaseKeyframeAnimation(getKeyframes());
    }
}
