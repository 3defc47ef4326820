/*
 * Immutable bundle of a layer's transform properties, each an animatable value built from
 * keyframes. Scale and opacity share the integer holder type, while rotation, skew, skew angle and
 * both opacity ends share the float type. Position may be any PointModel and the anchor point is a
 * path value. The constructor stores each argument as given, with no checks.
 */
package app.model;

import app.value.AnimatablePathValue;

/** A layer's transform properties; any of them may be null (not animated). */
public final class TransformData {
    public final AnimatablePathValue anchorPoint;
    public final PointModel position;
    public final AnimatableIntegerValue scale;
    public final AnimatableFloatValue rotation;
    public final AnimatableIntegerValue opacity;
    public final AnimatableFloatValue skew;
    public final AnimatableFloatValue skewAngle;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableFloatValue endOpacity;

    public TransformData(AnimatablePathValue anchorPoint, PointModel position, AnimatableIntegerValue scale,
            AnimatableFloatValue rotation, AnimatableIntegerValue opacity, AnimatableFloatValue skew,
            AnimatableFloatValue skewAngle, AnimatableFloatValue startOpacity, AnimatableFloatValue endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
