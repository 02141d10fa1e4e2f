/*
 * Parcelable pair made of a string list and a typed list, which are written and read in the same
 * fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {

    public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelCreator(4);
    public final ArrayList names;
    public final ArrayList entries;

    public ParcelableLists(Parcel parcel) {
        // The read order must match writeToParcel: the string list first, then the typed list
        // built with androidx.fragment.app.b.CREATOR.
        this.names = parcel.createStringArrayList();
        this.entries = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringList(this.names);
        // writeTypedList writes each element through that element's own writeToParcel, which
        // matches the typed read in the Parcel constructor.
        parcel.writeTypedList(this.entries);
    }

    public ParcelableLists(ArrayList names, ArrayList entries) {
        this.names = names;
        this.entries = entries;
    }
}
