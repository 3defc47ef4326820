/*
 * A Runnable subtype with no members of its own; task steps implement it and the chain utilities
 * pass it around.
 */
package app.runnable;

public interface TaskRunnable extends Runnable {
}
