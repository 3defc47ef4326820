package app.keyframe;

public final class ScaleXY {
    public final float scaleX;
    public final float scaleY;

    // No scaling.
    public ScaleXY() {
        this(1.0f, 1.0f);
    }

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
