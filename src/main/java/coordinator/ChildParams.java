/*
 * Margin layout params with one extra behavior slot, plus the usual constructors for a size, XML
 * attributes or other params.
 */
package coordinator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a CoordinatorLayout child; behavior is the child's behavior, or null.
 */
public class ChildParams extends ViewGroup.MarginLayoutParams {
    /**
     * No constructor sets it, so it starts null, even when the params are copied from another
     * ChildParams.
     */
    public Object behavior;

    public ChildParams(int width, int height) {
        super(width, height);
    }

    public ChildParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * From plain LayoutParams only width and height carry over, and the margins start at zero.
     */
    public ChildParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    // Margins carry over.
    public ChildParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
