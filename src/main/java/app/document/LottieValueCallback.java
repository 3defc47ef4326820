/*
 * Holds one fixed value; the base getValue ignores start and end and always returns it.
 */
package app.document;

/** A value callback: overrides an animated property. Subclasses may derive the value from start and end. */
public class LottieValueCallback<T> {
    public final T value;

    public LottieValueCallback(T value) {
        this.value = value;
    }

    public T getValue(T start, T end) {
        return this.value;
    }
}
