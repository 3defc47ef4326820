package app.view;

import java.util.WeakHashMap;

/**
 * Per-view state kept outside the views; weak keys let a dropped view go.
 */
public final class ViewHelper {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
