/*
 * Runs steps in sequence: start points every step at this chain and submits the first, and each
 * step submits the next when it succeeds. Any step can end the chain through finish; the finished
 * flag lets only the first end through, and the listener then hears it on the main thread via
 * MainExecutor.
 */
package task.chain;

import app.chain.ChainCallback;
import app.executor.MainExecutor;
import app.task.TaskResult;
import app.taskstep.AbstractTaskStep;
import app.utils.TaskUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Steps run one after another; result gathers their traces and values, and the listener hears
 * the chain's end once, on the main thread.
 */
public final class TaskChain {
    public final String key;
    public final boolean clearOnFail;
    public final List<AbstractTaskStep> steps;
    public final Consumer<TaskResult> listener;
    public final TaskResult result = new TaskResult(0, "");
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public TaskChain(String key, boolean clearOnFail, List<AbstractTaskStep> steps, Consumer<TaskResult> listener) {
        this.key = key;
        this.clearOnFail = clearOnFail;
        this.steps = steps;
        this.listener = listener;
    }

    public void start() {
        for (AbstractTaskStep step : this.steps) {
            // Set before the first submit, so a running step always finds its chain.
            step.outcome = this;
        }
        // Each step submits the next one when it succeeds.
        AbstractTaskStep first = this.steps.get(0);
        // steps must not be empty: an empty list makes get(0) throw before anything is submitted.
        first.resultHandler = TaskUtils.submit(first);
    }

    public boolean isFinished() {
        return this.finished.get();
    }

    /**
     * Claims the chain's one report: true only for the first caller, so a success and a failure
     * (or two failures) racing on background threads never both reach the listener.
     */
    public boolean shouldPost() {
        return this.finished.compareAndSet(false, true);
    }

    public void finish(TaskResult taskResult) {
        // shouldPost runs even when there is no listener, so isFinished turns true and later ends
        // are dropped either way.
        if (shouldPost() && this.listener != null) {
            MainExecutor.getInstance().post(new ChainCallback(this, taskResult, 1));
        }
    }
}
