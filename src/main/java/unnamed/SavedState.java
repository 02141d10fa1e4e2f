/*
 * Saved view state that stores a position and an expanded flag in a Parcel after the parent's
 * data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(16);
    public int position;
    public boolean expanded;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.position = parcel.readInt();
        // Fields are read in the order writeToParcel writes them; any nonzero int reads back as
        // expanded.
        this.expanded = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.position);
        parcel.writeInt(this.expanded ? 1 : 0);
    }

    /**
     * Leaves position at 0 and expanded false until they are set.
     */
    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
