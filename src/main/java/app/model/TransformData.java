package app.model;

import app.value.AnimatableFloatValue;

/** A layer's transform properties; any of them may be null (not animated). */
public final class TransformData {
    public final AnimatableFloatValue anchorPoint;
    public final PointModel position;
    public final AnimatableIntegerValue scale;
    public final AnimatableVectorValue rotation;
    public final AnimatableIntegerValue opacity;
    public final AnimatableVectorValue skew;
    public final AnimatableVectorValue skewAngle;
    public final AnimatableVectorValue startOpacity;
    public final AnimatableVectorValue endOpacity;

    public TransformData(AnimatableFloatValue anchorPoint, PointModel position, AnimatableIntegerValue scale,
            AnimatableVectorValue rotation, AnimatableIntegerValue opacity, AnimatableVectorValue skew,
            AnimatableVectorValue skewAngle, AnimatableVectorValue startOpacity, AnimatableVectorValue endOpacity) {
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
