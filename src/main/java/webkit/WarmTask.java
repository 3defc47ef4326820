/*
 * A Runnable tagged with a kind; run has an empty body whatever the kind.
 */
package webkit;

/**
 * WebView work; kind 8 is the listener the provider calls once a proxy override is in force.
 */
public final class WarmTask implements Runnable {
    public final int kind;

    public WarmTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 8: WebViews use the new proxy from their next request on, so nothing is left to do.
    }
}
