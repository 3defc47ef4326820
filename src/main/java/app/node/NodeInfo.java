/*
 * Thin holder of one framework node; addAction unwraps the NodeAction and adds its framework
 * action to that node.
 */
package app.node;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps a framework node; accessibility.NodeInfo is this same class.
 */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void addAction(NodeAction action) {
        this.info.addAction(action.action);
    }
}
