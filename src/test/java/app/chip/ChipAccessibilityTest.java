/*
 * Robolectric tests drive a Chip through the accessibility node provider it exposes. They check
 * the host node and the virtual close-icon node, the actions and focus moves those nodes accept,
 * and the events the parent receives. Each test pokes the chip's drawable and listener fields
 * directly before querying the provider, so the provider must build its nodes from that live state
 * on every call. Further tests cover remeasuring when a typeface callback fires and the outline
 * taken from the chip background.
 */
package app.chip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.accessibility.*;
import android.widget.FrameLayout;

import app.drawable.TextDrawableHelper;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipAccessibilityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final Chip chip = new Chip(ctx);
    /**
     * The provider is taken once, when the chip is built, yet later field changes on the chip
     * still show up in the nodes it creates.
     */
    private final AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();

    @Test
    public void nodesForChipAndCloseIcon() {
        chip.setText("Wifi");
        chip.setEnabled(false);
        // The close icon counts as a child only while it is visible and a listener is set:
        // dropping the listener at the end brings the count from 2 back to 1.
        chip.chipDrawable.closeIconVisible = true;
        // With bounds of 100 by 40, the close icon gets the 40-wide square at the end, so its left
        // edge is 100 − 40 = 60.
        chip.chipDrawable.setBounds(0, 0, 100, 40);
        chip.onCloseIconClickListener = v -> { };
        // Id -1 is the provider's host-view id, so this asks for the chip's own node.
        assertEquals(2, provider.createAccessibilityNodeInfo(-1).getChildCount());
        // Virtual id 1 is the close icon; id 0 is the chip body.
        AccessibilityNodeInfo close = provider.createAccessibilityNodeInfo(1);
        // With no custom description, the text reads "Remove" followed by the chip text.
        assertEquals("Remove Wifi", close.getContentDescription().toString());
        Rect bounds = new Rect();
        close.getBoundsInParent(bounds);
        assertEquals(new Rect(60, 0, 100, 40), bounds);
        // The disabled chip still offers click on the close node while reporting that node as not
        // enabled.
        assertTrue(close.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK) && !close.isEnabled());
        chip.chipDrawable.closeIconContentDescription = "Drop";
        // A set close-icon description replaces the generated one.
        assertEquals("Drop", provider.createAccessibilityNodeInfo(1).getContentDescription());
        chip.onCloseIconClickListener = null;
        assertEquals(1, provider.createAccessibilityNodeInfo(-1).getChildCount());
    }

    @Test
    public void actionsClickAndMoveFocus() {
        AccessibilityManager am = ctx.getSystemService(AccessibilityManager.class);
        shadowOf(am).setEnabled(true);
        // Touch exploration must be on for the accessibility-focus actions below to succeed.
        shadowOf(am).setTouchExplorationEnabled(true);
        List<Object> events = new ArrayList<>();
        // The parent records each event type the chip asks it to send, answering true.
        new FrameLayout(ctx) {
            public boolean requestSendAccessibilityEvent(View child, AccessibilityEvent e) {
                return events.add(e.getEventType());
            }
        }.addView(chip);
        // The close listener adds the chip view itself, so the listener call and the event types
        // end up in one list.
        chip.onCloseIconClickListener = events::add;
        chip.touchHelperEnabled = true;
        // Action 16 is click: on id 1 it runs the close listener, and on id 0 it toggles the
        // checked state.
        assertTrue(provider.performAction(1, 16, null));
        provider.performAction(0, 16, null);
        assertTrue(chip.isChecked());
        // Action 64 gives accessibility focus; moving it from node 0 to node 1 first clears it on
        // node 0, which shows in the events.
        assertTrue(provider.performAction(0, 64, null));
        assertTrue(provider.performAction(1, 64, null));
        // findFocus(2) asks for accessibility focus; the chip has no text here, so the close
        // description is just "Remove".
        assertEquals("Remove", provider.findFocus(2).getContentDescription().toString());
        // Action 128 clears accessibility focus from the node holding it.
        assertTrue(provider.performAction(1, 128, null));
        // Input focus (action 1) needs the chip to be focusable in touch mode; afterwards both the
        // chip and virtual node 1 report focus.
        chip.setFocusableInTouchMode(true);
        assertTrue(provider.performAction(1, 1, null));
        assertTrue(chip.isFocused() && provider.findFocus(1).isFocused());
        // Action 2 clears input focus, after which no virtual node has it.
        assertTrue(provider.performAction(1, 2, null));
        assertNull(provider.findFocus(1));
        // Expected order: the close listener's view, one click event, then accessibility focused
        // and cleared twice (32768, 65536), then the view-focused event 8. Clearing input focus
        // adds nothing.
        assertEquals(List.of(chip, 1, 32768, 65536, 32768, 65536, 8), events);
    }

    @Test
    public void typefaceLoadRemeasures() {
        // With drawText on, a type-0 callback that loads a typeface leaves the chip showing the
        // drawable's text.
        chip.chipDrawable.drawText = true;
        chip.chipDrawable.text = "Wifi";
        new ChipCallback(0, chip).onTypefaceLoaded(Typeface.DEFAULT, false);
        assertEquals("Wifi", chip.getText().toString());
        TextDrawableHelper text = new TextDrawableHelper(chip.chipDrawable);
        // Type 1 wraps a text helper; with the flag true, the size is not marked dirty.
        new ChipCallback(1, text).onTypefaceLoaded(Typeface.DEFAULT, true);
        assertFalse(text.textSizeDirty);
        // Laying out first clears any pending request, so the later check proves the callback
        // asked for a new layout.
        chip.layout(0, 0, 100, 40);
        new ChipCallback(1, text).onTypefaceLoaded(Typeface.DEFAULT, false);
        assertTrue(text.textSizeDirty && chip.isLayoutRequested());
        text.textSizeDirty = false;
        // A failed load also marks the size dirty.
        new ChipCallback(1, text).onTypefaceFailed(-3);
        assertTrue(text.textSizeDirty);
    }

    @Test
    public void outlineFromBackground() {
        chip.chipDrawable.setBounds(0, 0, 100, 40);
        Outline outline = new Outline();
        // The outline is a rounded rectangle on the background bounds, fully opaque; its radius of
        // 20 here is half of the 40-pixel height.
        chip.getOutlineProvider().getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect) && rect.equals(new Rect(0, 0, 100, 40)));
        assertTrue(outline.getRadius() == 20f && outline.getAlpha() == 1f);
        // Without a background drawable, the outline alpha drops to 0.
        chip.chipDrawable = null;
        chip.getOutlineProvider().getOutline(chip, outline);
        assertEquals(0f, outline.getAlpha(), 0f);
    }

    @Test
    public void refusesUnknownIdAndForeignFocus() {
        // No virtual view has id 5.
        assertFalse(provider.performAction(5, 16, null));
        // By default no close listener is set, so the close node refuses click.
        assertFalse(provider.performAction(1, 16, null));
        // Accessibility focus is placed on the close node directly, so the next calls target a
        // node that does not hold it.
        chip.touchHelper.accessibilityFocusedId = 1;
        // Clearing accessibility focus on node 0 fails because node 1 holds it.
        assertFalse(provider.performAction(0, 128, null));
        // Clearing input focus fails as well while the chip has none.
        assertFalse(provider.performAction(0, 2, null));
        // accessibility focus needs touch exploration, off by default
        assertFalse(provider.performAction(0, 64, null));
        // None of the refused calls moved the recorded focus.
        assertEquals(1, chip.touchHelper.accessibilityFocusedId);
    }
}
