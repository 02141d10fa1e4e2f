/*
 * Carries a list of filter strings between Android components by writing it to a Parcel as one
 * string list and rebuilding it through CREATOR.
 */
package io.cynolin.android.app.model

import android.os.Parcel
import android.os.Parcelable

class AIOFilter(
    val filters: List<String>
) : Parcelable {
    /**
     * A null list read from the parcel becomes an empty list, so filters is never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()?.toList() ?: emptyList()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(filters)
    }

    companion object CREATOR : Parcelable.Creator<AIOFilter> {
        override fun createFromParcel(parcel: Parcel): AIOFilter {
            return AIOFilter(parcel)
        }

        override fun newArray(size: Int): Array<AIOFilter?> {
            return arrayOfNulls(size)
        }
    }
}
