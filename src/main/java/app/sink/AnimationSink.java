/*
 * Takes animations of any value types, so a single sink can receive the animation of every
 * property.
 */
package app.sink;

import app.animation.BaseKeyframeAnimation;

/** The layer that runs a transform's animations; it is handed null for properties without one. */
public interface AnimationSink {
    void addAnimation(BaseKeyframeAnimation<?, ?> animation);
}
