/*
 * ThreadLocal whose initialValue builds a new Random, so each thread gets its own instance on its
 * first get.
 */
package app.thread;

import java.util.Random;

/**
 * ThreadLocal whose first value the kind picks; kind 2 (ThreadLocalRandomSource) keeps a Random
 * per thread and is the only one built here.
 */
public final class ThreadLocalCompat extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalCompat(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new Random();
    }
}
