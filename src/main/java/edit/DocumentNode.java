/*
 * Holds one EditText, fixed at construction; the class keeps no other state.
 */
package edit;

import android.widget.EditText;

/**
 * Holds the EditText that a CompatDelegate of kind 12 serves.
 */
public final class DocumentNode {
    public final EditText editText;

    public DocumentNode(EditText editText) {
        this.editText = editText;
    }
}
