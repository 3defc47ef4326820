package coordinator;

import android.view.ViewGroup;

/**
 * Layout params of a CoordinatorLayout child; behavior is the child's behavior, or null.
 */
public class ChildParams extends ViewGroup.MarginLayoutParams {
    public Object behavior;

    public ChildParams(int width, int height) {
        super(width, height);
    }
}
