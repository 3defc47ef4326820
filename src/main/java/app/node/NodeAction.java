/*
 * Wraps a framework accessibility action so that NodeInfo.addAction can take it; CLICK is built
 * once and shared.
 */
package app.node;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An action a node offers to accessibility services.
 */
public final class NodeAction {
    public static final NodeAction CLICK = new NodeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);

    public final AccessibilityNodeInfo.AccessibilityAction action;

    public NodeAction(AccessibilityNodeInfo.AccessibilityAction action) {
        this.action = action;
    }
}
