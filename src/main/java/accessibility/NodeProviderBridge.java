/*
 * Adapts the framework's provider calls to a CompatDelegate. Each method passes its arguments to
 * the delegate method of the same name, and the node lookups unwrap the returned NodeInfo to its
 * framework node.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.compat.CompatDelegate;
import app.node.NodeInfo;

/**
 * The framework provider handed to a host view (CompatDelegate kind 7); every call goes to the
 * delegate's node methods, which a subclass such as ChipAccessibilityNodeProvider overrides.
 */
public final class NodeProviderBridge extends AccessibilityNodeProvider {
    public final CompatDelegate delegate;

    public NodeProviderBridge(CompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = this.delegate.createAccessibilityNodeInfo(virtualViewId);
        // When the delegate has no node for this id it returns null, and the framework then gets
        // null rather than an empty wrapper.
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = this.delegate.findFocus(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The delegate's boolean goes back unchanged; true tells the framework that the action was
        // handled.
        return this.delegate.performAction(virtualViewId, action, arguments);
    }
}
