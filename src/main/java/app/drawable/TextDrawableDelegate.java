/*
 * Implemented by ChipBackground, which asks its host view to lay out again.
 */
package app.drawable;

/**
 * The drawable a TextDrawableHelper measures text for; told when that text changes size.
 */
public interface TextDrawableDelegate {
    void onTextSizeChange();
}
