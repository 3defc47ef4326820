/*
 * A task step run as a Runnable. run skips cancelled steps, marks the step running and calls
 * execute, catching any exception. execute appends the step's name to the trace and performs the
 * step's action. When the step reports results, a thrown exception ends the step with a -2 result
 * sent toward the chain's listener. A normal return ends the step held in action.items and either
 * passes the chain result to the next step or finishes the chain. The finished flag keeps a step
 * from reporting twice. The casts require every instance to be a NamedTaskStep.
 */
package app.taskstep;

import app.chain.ChainCallback;
import task.chain.TaskChain;
import app.common.TypefaceCallback;
import app.executor.MainExecutor;
import app.handle.TaskHandle;
import app.runnable.TaskRunnable;
import app.step.NamedTaskStep;
import app.task.TaskParam;
import app.task.TaskResult;
import app.utils.CacheUtils;
import app.utils.TaskUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbstractTaskStep implements TaskRunnable {
    static {
        TypefaceCallback.registerTag("AbstractTaskStep");
    }

    public TaskHandle resultHandler;
    public final TaskParam params;
    public final int priority;
    public TaskChain outcome;
    public final AtomicBoolean ready = new AtomicBoolean(true);
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean finished = new AtomicBoolean(false);

    public AbstractTaskStep(TaskParam taskParam) {
        this.priority = 2;
        this.params = taskParam;
    }

    /**
     * The cast means only NamedTaskStep instances can use this label.
     */
    public final String describe() {
        return "Task step [" + ((NamedTaskStep) this).name + "]";
    }

    public final void execute() {
        NamedTaskStep step = (NamedTaskStep) this;
        // Each executed step adds "->name". With an empty trace and a step named load, the trace
        // becomes "->load".
        this.params.trace.append("->").append(step.name);
        describe();
        this.ready.set(false);
        // Only run sets running, so calling execute on a step that never went through run performs
        // nothing.
        if (this.running.get()) {
            boolean report = step.reportResult;
            ValueHolder action = step.action;
            // Only reporting steps catch action failures here; otherwise an exception rises to
            // run, which catches it.
            if (report) {
                try {
                    action.perform();
                } catch (Exception e) {
                    step.describe();
                    String message = e.getMessage();
                    TaskResult failure = new TaskResult(-2, message);
                    AtomicBoolean done = step.finished;
                    // A step already finished reports nothing more; otherwise it is marked
                    // finished and no longer running before the failure is built.
                    if (done.get()) {
                        step.describe();
                        return;
                    }
                    done.set(true);
                    step.running.set(false);
                    step.describe();
                    if (step.outcome != null) {
                        TaskParam stepParams = step.params;
                        if (stepParams != null) {
                            // The failure carries the step's trace and entries, so the listener
                            // sees how far the chain got.
                            failure.copyFrom(stepParams.trace.toString(), stepParams.store);
                        }
                        TaskChain chain = step.outcome;
                        // A finished chain drops the failure. clearOnFail removes the chain's
                        // cached entry, and without a listener there is no one to tell.
                        if (chain.isFinished()) {
                            return;
                        }
                        if (chain.clearOnFail) {
                            CacheUtils.remove(chain.key);
                        }
                        if (chain.listener == null) {
                            return;
                        }
                        // The failure goes to the main executor only when shouldPost allows it;
                        // otherwise nothing is delivered from here.
                        if (chain.shouldPost()) {
                            ChainCallback callback = new ChainCallback(chain, failure, 2);
                            MainExecutor.getInstance().post(callback);
                            return;
                        }
                    }
                    return;
                }
                TaskResult success = new TaskResult(0, "");
                // Success is reported for the step stored in the action's items, which may not be
                // this step; a null owner reports nothing.
                AbstractTaskStep owner = (NamedTaskStep) action.items;
                if (owner != null) {
                    AtomicBoolean done = owner.finished;
                    if (done.get()) {
                        owner.describe();
                    } else {
                        done.set(true);
                        owner.running.set(false);
                        // A cancelled owner is marked finished but passes nothing on.
                        if (owner.cancelled.get()) {
                            owner.describe();
                        } else {
                            owner.describe();
                            if (owner.outcome != null) {
                                TaskParam ownerParams = owner.params;
                                if (ownerParams != null) {
                                    success.copyFrom(ownerParams.trace.toString(), ownerParams.store);
                                }
                                TaskChain chain = owner.outcome;
                                if (!chain.isFinished()) {
                                    TaskResult chainResult = chain.result;
                                    // The chain result takes the owner's trace and entries, and
                                    // its code and message become 0 and "".
                                    chainResult.copyFrom(success.trace.toString(), success.store);
                                    int code = success.code;
                                    String message = success.message;
                                    chainResult.code = code;
                                    chainResult.message = message;
                                    // The next step is found relative to the owner. It inherits
                                    // the chain result's trace and entries and is then submitted,
                                    // its handle kept in resultHandler. With no next step, the
                                    // chain finishes with the success result.
                                    TaskRunnable next = TaskUtils.nextStep(chain.steps, owner);
                                    if (next != null) {
                                        TaskParam chainParams = chain.result;
                                        AbstractTaskStep nextStep = (AbstractTaskStep) next;
                                        TaskParam nextParams = nextStep.params;
                                        if (chainParams != null) {
                                            nextParams.copyFrom(chainParams.trace.toString(), chainParams.store);
                                        }
                                        nextStep.resultHandler = TaskUtils.submit(next);
                                    } else {
                                        chain.finish(success);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                action.perform();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A step cancelled before start runs nothing, and running stays false.
        if (this.cancelled.get()) {
            describe();
            return;
        }
        this.running.set(true);
        try {
            // Exceptions from execute are caught and not rethrown, so the executor thread never
            // sees them.
            execute();
        } catch (Exception e) {
            describe();
        }
    }
}
