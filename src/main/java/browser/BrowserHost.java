/*
 * Holds one BrowserController in a final field and adds no behaviour of its own.
 */
package browser;

// What hosts a folder browser; selection hooks reach the browser through it.
public final class BrowserHost {
    public final BrowserController controller;

    public BrowserHost(BrowserController controller) {
        this.controller = controller;
    }
}
