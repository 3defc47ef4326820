/*
 * A HashSet of strings whose constructor only passes the initial capacity through.
 */
package app.hook;

import java.util.HashSet;

/**
 * A set of names, sized at creation to the number it will hold.
 */
public final class FeatureSet extends HashSet<String> {
    public FeatureSet(int size) {
        super(size);
    }
}
