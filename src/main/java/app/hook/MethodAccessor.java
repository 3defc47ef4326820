/*
 * Base accessor whose invoke ignores target and arguments and returns null; subclasses such as
 * ReflectiveAccessor override it.
 */
package app.hook;

/**
 * Calls a reflected method. EMPTY stands for a method that was not found: it does nothing and
 * gives null.
 */
public class MethodAccessor {
    public static final MethodAccessor EMPTY = new MethodAccessor();

    public Object invoke(Object target, Object... args) throws Exception {
        return null;
    }
}
