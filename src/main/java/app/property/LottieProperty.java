/*
 * Each key is a distinct plain Object, so keys match only by reference and never equal one another
 * or any other value.
 */
package app.property;

/** Property keys, compared by identity. Opacity is keyed by the boxed Integer 3 instead. */
public interface LottieProperty {
    Object ANCHOR_POINT = new Object();
    Object POSITION = new Object();
    Object SCALE = new Object();
    Object ROTATION = new Object();
    Object START_OPACITY = new Object();
    Object END_OPACITY = new Object();
    Object SKEW = new Object();
    Object SKEW_ANGLE = new Object();
}
