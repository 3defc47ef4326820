/*
 * Rebuilds the shared empty saved state from a parcel. It reads one parcelable, which must be
 * null, and returns the single EMPTY_STATE instance instead of creating a new object.
 */
package app.creator;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelableState;

/**
 * Parcel creator chosen by kind; kind 2, ParcelableState's CREATOR, is the only one built here.
 * A bare ParcelableState only ever stands for EMPTY_STATE, so a parcel holding a super state is
 * refused rather than dropped.
 */
public final class StateCreator implements Parcelable.ClassLoaderCreator<ParcelableState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public ParcelableState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        // The read moves the parcel position past the super-state slot whether the check passes or
        // fails.
        if (parcel.readParcelable(classLoader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return ParcelableState.EMPTY_STATE;
    }

    @Override
    public ParcelableState createFromParcel(Parcel parcel) {
        // Forwards to the class-loader overload, so both entry points apply the same null check.
        return createFromParcel(parcel, null);
    }

    @Override
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
