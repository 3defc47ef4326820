package widget;

/**
 * A Toolbar's item-click listener. Callers reach the handler through its fields, so it declares
 * no method.
 */
public interface MenuItemClickListener {
}
