/*
 * Wraps one delivery of a result as a Runnable so it can be posted to another thread; run calls
 * the chain listener's accept with the stored result and does nothing else.
 */
package app.chain;

import app.task.TaskResult;
import task.chain.TaskChain;

/**
 * Hands a chain's end to its listener on the main thread. kind 1 delivers the chain's success,
 * kind 2 a step's failure; the result's code tells the listener which.
 */
public final class ChainCallback implements Runnable {
    public final TaskChain chain;
    public final TaskResult result;
    public final int kind;

    public ChainCallback(TaskChain chain, TaskResult result, int kind) {
        this.chain = chain;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.chain.listener.accept(this.result);
    }
}
