package app.hook;

import java.util.HashSet;

/**
 * A set of names, sized at creation to the number it will hold.
 */
public final class Waiter extends HashSet<String> {
    public Waiter(int size) {
        super(size);
    }
}
