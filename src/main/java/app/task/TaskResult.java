/*
 * Outcome of a task step: a code and message, plus the trace and entries inherited from TaskParam.
 * The steps use code 0 with message "" for success and -2 with the exception message for failure.
 */
package app.task;

import app.common.TypefaceCallback;
import app.result.StepResult;

public final class TaskResult extends TaskParam implements StepResult {
    static {
        TypefaceCallback.registerTag("TaskResult");
    }

    public int code;
    public String message;

    public TaskResult(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        return "TaskResult{mCode=" + this.code + ", mMessage='" + this.message + "'}";
    }

    /**
     * Leaves code 0 and message null.
     */
    public TaskResult() {}
}
