/*
 * Base saved state that wraps a parent's saved state and writes it first into the parcel.
 * EMPTY_STATE and null are converted at both ends. A constructed state stores EMPTY_STATE as null,
 * and a state read back turns a null into EMPTY_STATE, so a parcelled empty parent returns as
 * EMPTY_STATE.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.creator.StateCreator;

public abstract class ParcelableState implements Parcelable {
    public static final EmptyState EMPTY_STATE = new EmptyState();

    public static final Parcelable.Creator<ParcelableState> CREATOR = new StateCreator(2);
    public final Parcelable superState;

    /**
     * Leaves superState null, which writes a null parcelable.
     */
    public ParcelableState() {
        this.superState = null;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }

    public ParcelableState(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Null input is rejected above, so null is stored only when EMPTY_STATE is passed.
        this.superState = parcelable == EMPTY_STATE ? null : parcelable;
    }

    public ParcelableState(Parcel parcel, ClassLoader classLoader) {
        Parcelable parcelable = parcel.readParcelable(classLoader);
        this.superState = parcelable == null ? EMPTY_STATE : parcelable;
    }
}
