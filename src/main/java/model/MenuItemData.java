/*
 * An immutable text with an optional size; the one-argument constructor leaves the size null.
 */
package model;

/**
 * A text to show, with its size in sp; a null size keeps the view's own.
 */
public final class MenuItemData {
    public final String text;
    public final Integer size;

    public MenuItemData(String text) {
        this(text, null);
    }

    public MenuItemData(String text, Integer size) {
        this.text = text;
        this.size = size;
    }
}
