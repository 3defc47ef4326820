/*
 * Builds accessibility nodes and events for virtual views drawn inside one host view. Subclasses
 * supply the list of virtual view ids and fill in each node's details, and obtainNodeInfo merges
 * these with the focus state tracked here. requestKeyboardFocus and clearKeyboardFocus keep
 * keyboardFocusedId up to date. sendEvent reports a change by building the view's node and copying
 * its description into an event that the host's parent forwards.
 */
package app.accessibility;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.node.NodeInfo;

import java.util.ArrayList;

/**
 * Presents parts of one host view to accessibility services as virtual views. The host answers
 * getAccessibilityNodeProvider() with the framework bridge of provider.
 */
public abstract class VirtualViewHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public final ChipAccessibilityNodeProvider provider;
    // Integer.MIN_VALUE: no virtual view holds that focus.
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    /**
     * The same sentinel means that no virtual view holds keyboard focus; within this class only
     * requestKeyboardFocus and clearKeyboardFocus change it.
     */
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public VirtualViewHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.provider = new ChipAccessibilityNodeProvider(this);
    }

    /**
     * The subclass adds each virtual view's id to ids, and the host node lists them as children in
     * that same order.
     */
    public abstract void collectVirtualViews(ArrayList ids);

    /**
     * The subclass fills node with the view's own details; it runs after the defaults are set, so
     * it may overwrite any of them.
     */
    public abstract void populateNode(int virtualViewId, NodeInfo node);

    /**
     * HOST_VIEW_ID is the host, listing the virtual views as its children; any other id is a
     * virtual view of the host, filled by populateNode.
     */
    public NodeInfo obtainNodeInfo(int virtualViewId) {
        View host = this.hostView;
        AccessibilityNodeInfo info;
        if (virtualViewId == AccessibilityNodeProvider.HOST_VIEW_ID) {
            // onInitialize, not createAccessibilityNodeInfo, which would come back here.
            info = AccessibilityNodeInfo.obtain(host);
            host.onInitializeAccessibilityNodeInfo(info);
            ArrayList<Integer> ids = new ArrayList<>();
            // The list starts empty, so the children are exactly the ids collectVirtualViews adds;
            // an id added twice becomes a child twice.
            collectVirtualViews(ids);
            for (int id : ids) {
                info.addChild(host, id);
            }
            return new NodeInfo(info);
        }
        // Any other id gets a fresh node whose source is that virtual view inside host and whose
        // parent is the host itself.
        info = AccessibilityNodeInfo.obtain();
        info.setSource(host, virtualViewId);
        info.setParent(host);
        info.setPackageName(host.getContext().getPackageName());
        // Plain View is only the default class name, and populateNode may replace it.
        info.setClassName(View.class.getName());
        info.setEnabled(true);
        info.setFocusable(true);
        // The focus flags come from the ids tracked here; for example, with keyboardFocusedId 3,
        // only the node for id 3 reports focused.
        info.setFocused(this.keyboardFocusedId == virtualViewId);
        info.setAccessibilityFocused(this.accessibilityFocusedId == virtualViewId);
        NodeInfo node = new NodeInfo(info);
        populateNode(virtualViewId, node);
        return node;
    }

    /**
     * A virtual view can hold keyboard focus only while its host has it; a previous holder loses it.
     */
    public boolean requestKeyboardFocus(int virtualViewId) {
        View host = this.hostView;
        // If the host lacks focus, requestFocus runs first, so the host may take focus even when
        // the call then returns false because this id already holds it.
        if ((!host.isFocused() && !host.requestFocus()) || this.keyboardFocusedId == virtualViewId) {
            return false;
        }
        // The old holder is cleared before the new id is stored, so at most one virtual view has
        // keyboard focus at a time.
        if (this.keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(this.keyboardFocusedId);
        }
        this.keyboardFocusedId = virtualViewId;
        // sendEvent returns early when accessibility is off, but the focus change above stands
        // either way.
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Only the holder can clear its keyboard focus. */
    public boolean clearKeyboardFocus(int virtualViewId) {
        // A call for any id other than the current holder returns false and changes nothing; no
        // event is sent in either case.
        if (this.keyboardFocusedId != virtualViewId) {
            return false;
        }
        this.keyboardFocusedId = Integer.MIN_VALUE;
        return true;
    }

    /**
     * Sends an event for a virtual view up through the host's parent, as the host's own events go;
     * with accessibility off or no parent there is no one to tell.
     */
    public void sendEvent(int virtualViewId, int eventType) {
        View host = this.hostView;
        ViewParent parent = host.getParent();
        if (!this.accessibilityManager.isEnabled() || parent == null) {
            return;
        }
        // The event describes the virtual view as its node does.
        AccessibilityNodeInfo node = obtainNodeInfo(virtualViewId).info;
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setContentDescription(node.getContentDescription());
        event.setClassName(node.getClassName());
        event.setPackageName(node.getPackageName());
        event.setEnabled(node.isEnabled());
        // Setting the source to host plus id lets a service match the event to the node that
        // obtainNodeInfo builds for that id.
        event.setSource(host, virtualViewId);
        parent.requestSendAccessibilityEvent(host, event);
    }
}
