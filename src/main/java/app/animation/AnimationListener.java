/*
 * Callback that keyframe animations invoke, with no arguments, after their progress changes.
 */
package app.animation;

public interface AnimationListener {
    void onValueChanged();
}
