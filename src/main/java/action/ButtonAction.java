/*
 * A dialog click listener whose behavior is fixed by the kind given at construction; the index of
 * the clicked button is ignored.
 */
package action;

import android.content.DialogInterface;

/**
 * A dialog button's action, picked by kind: 2 closes the dialog.
 */
public final class ButtonAction implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other kind leaves the dialog open.
        if (this.kind == 2) {
            dialog.dismiss();
        }
    }
}
