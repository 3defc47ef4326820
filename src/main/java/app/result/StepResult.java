package app.result;

/**
 * Marker for a step's outcome (TaskResult); adds no members.
 */
public interface StepResult {
}
