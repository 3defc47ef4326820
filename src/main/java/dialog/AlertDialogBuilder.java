/*
 * Callers set the public fields and then call show, which builds and displays the dialog and
 * replaces both buttons' click handling with the given listeners.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

import model.MenuItemData;

/**
 * Shows a two-button AlertDialog from the fields. The buttons call the listeners directly and do
 * not close the dialog themselves: each listener decides whether it closes.
 */
public final class AlertDialogBuilder {
    public final Context context;
    public MenuItemData title;
    public MenuItemData confirmText;
    public MenuItemData cancelText;
    public DialogInterface.OnClickListener confirmListener;
    public DialogInterface.OnClickListener cancelListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * title, confirmText and cancelText must be set first, because their text is read without a
     * null check.
     */
    public AlertDialog show() {
        // The null listeners passed here still create the buttons; their click handling is
        // replaced just below.
        AlertDialog dialog = new AlertDialog.Builder(this.context)
                .setTitle(this.title.text)
                .setPositiveButton(this.confirmText.text, null)
                .setNegativeButton(this.cancelText.text, null)
                .show();
        // AlertDialog creates its buttons only when it is shown, so getButton before show() would
        // give null.
        bind(dialog, DialogInterface.BUTTON_POSITIVE, this.confirmText, this.confirmListener);
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, this.cancelText, this.cancelListener);
        return dialog;
    }

    private static void bind(AlertDialog dialog, int which, MenuItemData text, DialogInterface.OnClickListener listener) {
        Button button = dialog.getButton(which);
        if (text.size != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.size);
        }
        // Setting the view's own click listener bypasses the dialog's handler, which would dismiss
        // it; a null listener leaves the button doing nothing.
        button.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        });
    }
}
