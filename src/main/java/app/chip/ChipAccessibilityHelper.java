/*
 * Exposes a chip's parts as virtual accessibility views. Id 0 is the chip body and id 1 is the
 * close icon. collectVirtualViews decides which ids exist, and populateNode fills the node for a
 * given id. Only id 1 gets content, so the close icon can be announced and clicked apart from the
 * chip.
 */
package app.chip;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.VirtualViewHelper;
import app.node.NodeAction;
import app.node.NodeInfo;

import com.google.android.material.chip.Chip;
import com.local.net.R;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * host goes to the base helper; chip is the instance whose drawable, listeners, text and
     * bounds are read.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override // app.accessibility.VirtualViewHelper
    public final void collectVirtualViews(ArrayList ids) {
        // Id 0 is always listed, so the body stays reachable even when no close icon is shown.
        ids.add(0);
        Chip chip = this.chip;
        // the close icon is only exposed when it is visible and has a click listener
        if (chip.hasCloseIcon() && chip.chipDrawable != null && chip.chipDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            ids.add(1);
        }
    }

    @Override // app.accessibility.VirtualViewHelper
    public final void populateNode(int virtualViewId, NodeInfo node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        // The close icon gets a description, its own bounds, a click action and the chip's enabled
        // state. Any other id gets an empty description and Chip.EMPTY_BOUNDS as bounds.
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                Object[] formatArgs = new Object[1];
                if (TextUtils.isEmpty(text)) {
                    text = "";
                }
                formatArgs[0] = text;
                accessibilityNodeInfo.setContentDescription(context.getString(R.string.chip_close_icon_content_description, formatArgs).trim());
            }
            // The node uses the icon's touch bounds rather than the whole chip's area.
            accessibilityNodeInfo.setBoundsInParent(Chip.getCloseIconTouchBounds(chip));
            node.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        accessibilityNodeInfo.setContentDescription("");
        accessibilityNodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }
}
