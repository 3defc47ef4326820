/*
 * Step helpers: nextStep finds a step's successor by its list position, and submit runs a step on
 * a shared cached thread pool that grows as needed.
 */
package app.utils;

import app.handle.TaskHandle;
import app.runnable.TaskRunnable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The step after step in steps, or null when step is the last (or not in the list). */
    public static TaskRunnable nextStep(List<? extends TaskRunnable> steps, TaskRunnable step) {
        // indexOf uses equals and takes the first match; for steps [a, b, c], b gives c and c
        // gives null.
        int index = steps.indexOf(step);
        return index >= 0 && index + 1 < steps.size() ? steps.get(index + 1) : null;
    }

    /** Runs step on a background thread. */
    public static TaskHandle submit(TaskRunnable step) {
        return new TaskHandle(EXECUTOR.submit(step));
    }
}
