package widget;

/**
 * An ActionMenuView's item-click listener. Callers reach the Toolbar behind it through its
 * target, so it declares no method.
 */
public interface ActionItemClickListener {
}
