/*
 * Holds the Future returned by submitting a step, through which its run can be waited on or
 * cancelled.
 */
package app.handle;

import java.util.concurrent.Future;

/**
 * A submitted step's pending run, kept as the step's resultHandler.
 */
public final class TaskHandle {
    public final Future<?> future;

    public TaskHandle(Future<?> future) {
        this.future = future;
    }
}
