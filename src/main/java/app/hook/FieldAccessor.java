package app.hook;

/**
 * Calls a reflected member. EMPTY stands for a member that was not found: it does nothing and
 * gives null.
 */
public class FieldAccessor {
    public static final FieldAccessor EMPTY = new FieldAccessor();

    public Object invoke(Object target, Object... args) throws Exception {
        return null;
    }
}
