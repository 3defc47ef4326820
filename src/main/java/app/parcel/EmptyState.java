package app.parcel;

/** ParcelableState.EMPTY_STATE's class: a state with no super state of its own. */
public final class EmptyState extends ParcelableState {
}
