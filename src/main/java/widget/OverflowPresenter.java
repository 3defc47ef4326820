/*
 * One query: whether the overflow menu is showing right now.
 */
package widget;

/**
 * Presents an ActionMenuView's overflow menu.
 */
public interface OverflowPresenter {
    boolean isOverflowShowing();
}
