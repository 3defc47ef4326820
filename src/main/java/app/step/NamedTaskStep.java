/*
 * A step that binds its named ValueHolder action to itself at construction, so the action can
 * refer back to its owner. The base class keeps params, and reportResult is stored for callers to
 * read.
 */
package app.step;

import app.task.TaskParam;
import app.taskstep.AbstractTaskStep;
import app.taskstep.ValueHolder;

/**
 * A chain step with a name (for the trace) and the action it runs.
 */
public class NamedTaskStep extends AbstractTaskStep {
    public final String name;
    public final boolean reportResult;
    public final ValueHolder action;

    public NamedTaskStep(String name, TaskParam params, ValueHolder action, boolean reportResult) {
        super(params);
        this.name = name;
        this.action = action;
        this.reportResult = reportResult;
        // The action credits its success to the step that owns it.
        action.items = this;
    }
}
