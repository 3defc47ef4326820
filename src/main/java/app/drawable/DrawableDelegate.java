package app.drawable;

/**
 * The drawable a SplashDrawable measures text for; told when that text changes size.
 */
public interface DrawableDelegate {
    void onSizeChange();
}
