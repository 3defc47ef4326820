/*
 * Turns the optional parts of a TransformData into keyframe animations and folds their current
 * values into one Android Matrix. The parts are anchor point, position, scale, rotation, skew,
 * skew angle and three opacities. A part whose model is null stays null, and the listener and
 * matrix code skip null parts. After construction, addAnimations hands the animations to a sink
 * and setProgress registers one listener on each present animation; getMatrix or
 * getMatrixForRepeater then read their current values. Both matrix methods reset and return the
 * same matrix field, so a returned matrix is overwritten by the next call of either.
 * addValueCallback can later attach callbacks or swap in callback-driven constant animations.
 */
package app.animation;

import android.graphics.Matrix;
import android.graphics.PointF;

import app.document.LottieValueCallback;
import app.keyframe.ScaleXY;
import app.model.AnimatableIntegerValue;
import app.model.AnimatableFloatValue;
import app.model.PointModel;
import app.model.TransformData;
import app.property.LottieProperty;
import app.sink.AnimationSink;
import app.value.AnimatablePathValue;

public final class AnimatableTransform {
    public final Matrix matrix;
    public BaseKeyframeAnimation<PointF, PointF> anchorPoint;
    public final BaseKeyframeAnimation<Integer, Integer> endOpacity;
    public BaseKeyframeAnimation<Integer, Integer> opacity;
    public BaseKeyframeAnimation<PointF, PointF> position;
    public BaseKeyframeAnimation<Float, Float> rotation;
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> scale;
    public final FloatKeyframeAnimation skew;
    public final FloatKeyframeAnimation skewAngle;
    /**
     * Scratch state for the skew step of getMatrix: three matrices and one 9-slot row-major
     * buffer. The constructor allocates them only when a skew animation exists and leaves them
     * null otherwise.
     */
    public final Matrix skewMatrix;
    public final Matrix skewMatrix2;
    public final Matrix skewMatrix3;
    public final float[] skewValues;
    public final BaseKeyframeAnimation<Integer, Integer> startOpacity;

    public AnimatableTransform(TransformData transformData) {
        this.matrix = new Matrix();
        AnimatablePathValue anchorPointModel = transformData.anchorPoint;
        this.anchorPoint = anchorPointModel == null ? null : anchorPointModel.createAnimation();
        PointModel positionModel = transformData.position;
        this.position = positionModel == null ? null : positionModel.createAnimation();
        AnimatableIntegerValue scaleModel = transformData.scale;
        this.scale = scaleModel == null ? null : scaleModel.createAnimation();
        AnimatableFloatValue rotationModel = transformData.rotation;
        this.rotation = rotationModel == null ? null : rotationModel.createAnimation();
        AnimatableFloatValue skewModel = transformData.skew;
        this.skew = skewModel == null ? null : (FloatKeyframeAnimation) skewModel.createAnimation();
        // The skew buffers depend on skew alone. A skewAngle without a skew has no effect on
        // getMatrix.
        if (this.skew != null) {
            this.skewMatrix = new Matrix();
            this.skewMatrix2 = new Matrix();
            this.skewMatrix3 = new Matrix();
            this.skewValues = new float[9];
        } else {
            this.skewMatrix = null;
            this.skewMatrix2 = null;
            this.skewMatrix3 = null;
            this.skewValues = null;
        }
        AnimatableFloatValue skewAngleModel = transformData.skewAngle;
        this.skewAngle = skewAngleModel == null ? null : (FloatKeyframeAnimation) skewAngleModel.createAnimation();
        AnimatableIntegerValue opacityModel = transformData.opacity;
        // opacity keeps its default null when the model is absent; unlike the final fields,
        // addValueCallback can replace it later.
        if (opacityModel != null) {
            this.opacity = opacityModel.createAnimation();
        }
        AnimatableFloatValue startOpacityModel = transformData.startOpacity;
        this.startOpacity = startOpacityModel != null ? startOpacityModel.createAnimation() : null;
        AnimatableFloatValue endOpacityModel = transformData.endOpacity;
        this.endOpacity = endOpacityModel != null ? endOpacityModel.createAnimation() : null;
    }

    /**
     * Passes all nine animations to the sink in a fixed order, including ones that are null; how a
     * null is handled is up to the sink's addAnimation.
     */
    public final void addAnimations(AnimationSink animationSink) {
        animationSink.addAnimation(this.opacity);
        animationSink.addAnimation(this.startOpacity);
        animationSink.addAnimation(this.endOpacity);
        animationSink.addAnimation(this.anchorPoint);
        animationSink.addAnimation(this.position);
        animationSink.addAnimation(this.scale);
        animationSink.addAnimation(this.rotation);
        animationSink.addAnimation(this.skew);
        animationSink.addAnimation(this.skewAngle);
    }

    /**
     * Despite its name, this method sets no progress: it registers the given listener on each
     * non-null animation, so a value change in any transform part reaches that one listener.
     */
    public final void setProgress(AnimationListener animationListener) {
        BaseKeyframeAnimation<Integer, Integer> opacityAnimation = this.opacity;
        if (opacityAnimation != null) {
            opacityAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<Integer, Integer> startOpacityAnimation = this.startOpacity;
        if (startOpacityAnimation != null) {
            startOpacityAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<Integer, Integer> endOpacityAnimation = this.endOpacity;
        if (endOpacityAnimation != null) {
            endOpacityAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
        if (anchorPointAnimation != null) {
            anchorPointAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<PointF, PointF> positionAnimation = this.position;
        if (positionAnimation != null) {
            positionAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleAnimation = this.scale;
        if (scaleAnimation != null) {
            scaleAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            rotationAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<?, ?> skewAnimation = this.skew;
        if (skewAnimation != null) {
            skewAnimation.addUpdateListener(animationListener);
        }
        BaseKeyframeAnimation<?, Float> skewAngleAnimation = this.skewAngle;
        if (skewAngleAnimation != null) {
            skewAngleAnimation.addUpdateListener(animationListener);
        }
    }

    /**
     * Routes a value callback to the animation for the given property and reports whether it was
     * taken. Properties are matched by reference (==), not equals. For anchor point, position,
     * scale, rotation and opacity, a missing animation is replaced by a ConstantKeyframeAnimation
     * driven by the callback and seeded with a default: the origin, a new ScaleXY, 0 degrees or
     * opacity 100. These cases return true. Start opacity, end opacity, skew and skew angle take
     * the callback only when their animation exists; otherwise, as for any unknown property, the
     * result is false.
     */
    public final boolean addValueCallback(Object property, LottieValueCallback callback) {
        if (property == LottieProperty.ANCHOR_POINT) {
            BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
            if (anchorPointAnimation == null) {
                this.anchorPoint = new ConstantKeyframeAnimation(callback, new PointF());
            } else {
                anchorPointAnimation.setValueCallback(callback);
            }
        } else {
            if (property == LottieProperty.POSITION) {
                BaseKeyframeAnimation<PointF, PointF> positionAnimation = this.position;
                if (positionAnimation == null) {
                    this.position = new ConstantKeyframeAnimation(callback, new PointF());
                } else {
                    positionAnimation.setValueCallback(callback);
                }
                return true;
            }
            if (property == LottieProperty.SCALE) {
                BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleAnimation = this.scale;
                if (scaleAnimation == null) {
                    this.scale = new ConstantKeyframeAnimation(callback, new ScaleXY());
                } else {
                    scaleAnimation.setValueCallback(callback);
                }
                return true;
            }
            if (property == LottieProperty.ROTATION) {
                BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
                if (rotationAnimation == null) {
                    this.rotation = new ConstantKeyframeAnimation(callback, 0.0f);
                } else {
                    rotationAnimation.setValueCallback(callback);
                }
                return true;
            }
            // Opacity is keyed by the boxed integer 3.
            if (property == Integer.valueOf(3)) {
                BaseKeyframeAnimation<Integer, Integer> opacityAnimation = this.opacity;
                if (opacityAnimation == null) {
                    this.opacity = new ConstantKeyframeAnimation(callback, 100);
                    return true;
                }
                opacityAnimation.setValueCallback(callback);
                return true;
            }
            if (property == LottieProperty.START_OPACITY) {
                BaseKeyframeAnimation<Integer, Integer> startOpacityAnimation = this.startOpacity;
                if (startOpacityAnimation != null) {
                    startOpacityAnimation.setValueCallback(callback);
                    return true;
                }
            }
            if (property == LottieProperty.END_OPACITY) {
                BaseKeyframeAnimation<Integer, Integer> endOpacityAnimation = this.endOpacity;
                if (endOpacityAnimation != null) {
                    endOpacityAnimation.setValueCallback(callback);
                    return true;
                }
            }
            if (property == LottieProperty.SKEW) {
                BaseKeyframeAnimation<?, Float> skewAnimation = this.skew;
                if (skewAnimation != null) {
                    skewAnimation.setValueCallback(callback);
                    return true;
                }
            }
            if (property == LottieProperty.SKEW_ANGLE) {
                BaseKeyframeAnimation<?, Float> skewAngleAnimation = this.skewAngle;
                if (skewAngleAnimation != null) {
                    skewAngleAnimation.setValueCallback(callback);
                    return true;
                }
            }
            return false;
        }
        // Reached only from the anchor-point branch.
        return true;
    }

    /**
     * Zeroes the shared buffer so the slots getMatrix does not set, the translation and
     * perspective terms, stay 0 for each of the three skew matrices. Callable only when a skew
     * animation exists, since skewValues is null otherwise.
     */
    public final void clearSkewValues() {
        for (int i = 0; i < 9; i++) {
            this.skewValues[i] = 0.0f;
        }
    }

    /**
     * Builds the layer matrix by pre-concatenating steps, so points pass through them in reverse
     * order of the code: minus anchor, then scale, skew, rotation and finally position. For
     * example, anchor (10,10) and position (50,50) with no other parts map the point (10,10) to
     * (50,50). Translation, rotation and scale steps with identity values (zero offset, zero
     * angle, scale 1 on both axes) are skipped.
     */
    public final Matrix getMatrix() {
        ScaleXY scaleXY;
        this.matrix.reset();
        BaseKeyframeAnimation<PointF, PointF> positionAnimation = this.position;
        if (positionAnimation != null) {
            PointF value = positionAnimation.getValue();
            float x = value.x;
            if (x != 0.0f || value.y != 0.0f) {
                this.matrix.preTranslate(x, value.y);
            }
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            // A constant animation yields its value only through getValue, which goes through its
            // callback. Any other rotation animation is read as a FloatKeyframeAnimation.
            float floatValue = rotationAnimation instanceof ConstantKeyframeAnimation ? rotationAnimation.getValue().floatValue() : ((FloatKeyframeAnimation) rotationAnimation).getFloatValue();
            if (floatValue != 0.0f) {
                this.matrix.preRotate(floatValue);
            }
        }
        if (this.skew != null) {
            // Skew is applied as a rotation, a shear and the inverse rotation.
            FloatKeyframeAnimation skewAngleForCos = this.skewAngle;
            // skewAngle sets the direction of the shear: cos and sin are taken of 90 degrees minus
            // that angle. Without a skewAngle they default to 0 and 1, the values for a skew angle
            // of 0.
            float cos = skewAngleForCos == null ? 0.0f : (float) Math.cos(Math.toRadians(90.0f - skewAngleForCos.getFloatValue()));
            FloatKeyframeAnimation skewAngleForSin = this.skewAngle;
            float sin = skewAngleForSin == null ? 1.0f : (float) Math.sin(Math.toRadians(90.0f - skewAngleForSin.getFloatValue()));
            float tan = (float) Math.tan(Math.toRadians(this.skew.getFloatValue()));
            clearSkewValues();
            float[] rotateValues = this.skewValues;
            rotateValues[0] = cos;
            rotateValues[1] = sin;
            rotateValues[3] = -sin;
            rotateValues[4] = cos;
            rotateValues[8] = 1.0f;
            // Matrix.setValues copies the row-major values, which lets the same buffer be cleared
            // and reused for the next two matrices.
            this.skewMatrix.setValues(rotateValues);
            clearSkewValues();
            float[] shearValues = this.skewValues;
            shearValues[0] = 1.0f;
            // Slot 3 is the row 1, column 0 term, so this shear maps (x, y) to (x, x*tan + y)
            // before the rotations around it change its direction.
            shearValues[3] = tan;
            shearValues[4] = 1.0f;
            shearValues[8] = 1.0f;
            this.skewMatrix2.setValues(shearValues);
            clearSkewValues();
            float[] rotateBackValues = this.skewValues;
            rotateBackValues[0] = cos;
            rotateBackValues[1] = -sin;
            rotateBackValues[3] = sin;
            rotateBackValues[4] = cos;
            rotateBackValues[8] = 1.0f;
            this.skewMatrix3.setValues(rotateBackValues);
            // These two preConcat calls build rotateBack * shear * rotate. With skewAngle 0 (cos
            // about 0, sin 1) and skew 45 degrees (tan 1), the product maps (x, y) to about (x -
            // y, y), so (0,1) goes to (-1,1).
            this.skewMatrix2.preConcat(this.skewMatrix);
            this.skewMatrix3.preConcat(this.skewMatrix2);
            this.matrix.preConcat(this.skewMatrix3);
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleAnimation = this.scale;
        if (scaleAnimation != null && ((scaleXY = scaleAnimation.getValue()).scaleX != 1.0f || scaleXY.scaleY != 1.0f)) {
            this.matrix.preScale(scaleXY.scaleX, scaleXY.scaleY);
        }
        BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
        if (anchorPointAnimation != null) {
            PointF anchorValue = anchorPointAnimation.getValue();
            float anchorX = anchorValue.x;
            if (anchorX != 0.0f || anchorValue.y != 0.0f) {
                // Translating by minus the anchor moves the anchor point to the origin first, so
                // scale, skew and rotation pivot around it.
                this.matrix.preTranslate(-anchorX, -anchorValue.y);
            }
        }
        return this.matrix;
    }

    /**
     * Builds the matrix for one repeated copy by scaling each part by amount. Position is
     * multiplied by it, scale is raised to its power, and rotation degrees are multiplied by it
     * and turned about the anchor point, or the origin if there is none. For amount 2, position
     * (5,0), scale 1.5 and rotation 30, this gives a (10,0) translation, a 2.25 scale and a 60
     * degree turn. Amount 0 gives translation 0, scale 1 and rotation 0. Skew and the anchor
     * translation are not applied here.
     */
    public final Matrix getMatrixForRepeater(float amount) {
        ScaleXY scaleValue;
        PointF positionValue;
        PointF anchorValue;
        BaseKeyframeAnimation<PointF, PointF> positionAnimation = this.position;
        if (positionAnimation == null) {
            positionValue = null;
        } else {
            positionValue = positionAnimation.getValue();
        }
        BaseKeyframeAnimation<ScaleXY, ScaleXY> scaleAnimation = this.scale;
        if (scaleAnimation == null) {
            scaleValue = null;
        } else {
            scaleValue = scaleAnimation.getValue();
        }
        // Steps are pre-concatenated, so points are rotated first, then scaled, then translated.
        this.matrix.reset();
        if (positionValue != null) {
            this.matrix.preTranslate(positionValue.x * amount, positionValue.y * amount);
        }
        if (scaleValue != null) {
            double exponent = amount;
            this.matrix.preScale((float) Math.pow(scaleValue.scaleX, exponent), (float) Math.pow(scaleValue.scaleY, exponent));
        }
        BaseKeyframeAnimation<Float, Float> rotationAnimation = this.rotation;
        if (rotationAnimation != null) {
            // Unlike getMatrix, rotation is read through getValue whatever the animation type.
            float floatValue = rotationAnimation.getValue().floatValue();
            BaseKeyframeAnimation<PointF, PointF> anchorPointAnimation = this.anchorPoint;
            if (anchorPointAnimation == null) {
                anchorValue = null;
            } else {
                anchorValue = anchorPointAnimation.getValue();
            }
            Matrix matrix = this.matrix;
            float degrees = floatValue * amount;
            float pivotY = 0.0f;
            float pivotX = anchorValue == null ? 0.0f : anchorValue.x;
            if (anchorValue != null) {
                pivotY = anchorValue.y;
            }
            matrix.preRotate(degrees, pivotX, pivotY);
        }
        return this.matrix;
    }
}
