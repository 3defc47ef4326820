/*
 * One callback with a list of rows and a boolean selected state.
 */
package selector;

import java.util.ArrayList;

// Told when the selector's picked rows change.
public interface SelectionListener {
    void onSelected(ArrayList list, boolean selected);
}
