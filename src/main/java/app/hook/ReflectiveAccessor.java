/*
 * Wraps a reflected Method: invoke passes target and arguments straight to Method.invoke, so an
 * exception thrown inside the method arrives wrapped in InvocationTargetException.
 */
package app.hook;

import java.lang.reflect.Method;

/**
 * Kind 1 invokes the method on the target (null for a static method).
 */
public final class ReflectiveAccessor extends MethodAccessor {
    public final Method method;
    public final int kind;

    public ReflectiveAccessor(Method method, int kind) {
        this.method = method;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object target, Object... args) throws Exception {
        return this.method.invoke(target, args);
    }
}
