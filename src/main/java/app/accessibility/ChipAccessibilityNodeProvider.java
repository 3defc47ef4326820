package app.accessibility;

import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.chip.ChipAccessibilityHelper;
import app.compat.CompatDelegate;
import app.node.NodeInfo;

import com.google.android.material.chip.Chip;

/**
 * Routes accessibility node requests and actions for a chip's virtual views to its
 * VirtualViewHelper.
 */
public final class ChipAccessibilityNodeProvider extends CompatDelegate {
    public final VirtualViewHelper host;

    public ChipAccessibilityNodeProvider(VirtualViewHelper helper) {
        super(7);
        this.host = helper;
    }

    @Override // app.compat.CompatDelegate
    public final NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // Returns a copy of the node the helper built, so the caller can recycle it on its own.
        return new NodeInfo(AccessibilityNodeInfo.obtain(this.host.obtainNodeInfo(virtualViewId).info));
    }

    @Override // app.compat.CompatDelegate
    public final NodeInfo findFocus(int focusType) {
        VirtualViewHelper helper = this.host;
        // Accessibility focus, or keyboard focus for any other focus type.
        int focusedId = focusType == AccessibilityNodeInfo.FOCUS_ACCESSIBILITY ? helper.accessibilityFocusedId : helper.keyboardFocusedId;
        // Integer.MIN_VALUE marks that no virtual view holds the focus
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedId);
    }

    @Override // app.compat.CompatDelegate
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        int focusedId;
        VirtualViewHelper helper = this.host;
        View view = helper.hostView;
        // The host view's own actions go straight to the view.
        if (virtualViewId != AccessibilityNodeProvider.HOST_VIEW_ID) {
            // Keyboard focus.
            if (action == AccessibilityNodeInfo.ACTION_FOCUS) {
                return helper.requestKeyboardFocus(virtualViewId);
            }
            if (action == AccessibilityNodeInfo.ACTION_CLEAR_FOCUS) {
                return helper.clearKeyboardFocus(virtualViewId);
            }
            if (action != AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                if (action != AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS) {
                    ChipAccessibilityHelper chipAccessibilityHelper = (ChipAccessibilityHelper) helper;
                    // Beyond focus, only click is handled: id 0 clicks the chip, id 1 the
                    // close icon, any other id is refused.
                    if (action != AccessibilityNodeInfo.ACTION_CLICK) {
                        return false;
                    }
                    Chip chip = chipAccessibilityHelper.chip;
                    if (virtualViewId == 0) {
                        return chip.performClick();
                    }
                    if (virtualViewId != 1) {
                        return false;
                    }
                    // The click sound plays even with no listener, but success is reported only
                    // when a listener ran.
                    chip.playSoundEffect(SoundEffectConstants.CLICK);
                    boolean clicked = false;
                    View.OnClickListener onClickListener = chip.onCloseIconClickListener;
                    if (onClickListener != null) {
                        onClickListener.onClick(chip);
                        clicked = true;
                    }
                    if (chip.touchHelperEnabled) {
                        chip.touchHelper.sendEvent(1, AccessibilityEvent.TYPE_VIEW_CLICKED);
                    }
                    return clicked;
                }
                // Clearing accessibility focus works only for the id that holds it; the host is
                // invalidated and the focus-cleared event is sent.
                if (helper.accessibilityFocusedId != virtualViewId) {
                    return false;
                }
                helper.accessibilityFocusedId = Integer.MIN_VALUE;
                view.invalidate();
                helper.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
                return true;
            }
            AccessibilityManager accessibilityManager = helper.accessibilityManager;
            // Accessibility focus needs touch exploration on and an id different from the current
            // holder. The previous holder loses focus first with a cleared event, then the new id
            // gets the focused event.
            if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled() || (focusedId = helper.accessibilityFocusedId) == virtualViewId) {
                return false;
            }
            if (focusedId != Integer.MIN_VALUE) {
                helper.accessibilityFocusedId = Integer.MIN_VALUE;
                helper.hostView.invalidate();
                helper.sendEvent(focusedId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
            }
            helper.accessibilityFocusedId = virtualViewId;
            view.invalidate();
            helper.sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            return true;
        }
        return view.performAccessibilityAction(action, bundle);
    }
}
