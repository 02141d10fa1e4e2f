/*
 * Holds a group id and name and makes them Parcelable so they can travel in Intents or Bundles,
 * written and read as two strings in the same order.
 */
package io.cynolin.android.app

import android.os.Parcel
import android.os.Parcelable

data class DSGroup(var gid: String?, var groupName: String?):Parcelable {
    /**
     * The read order must match writeToParcel, gid first then groupName, or the fields swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gid)
        parcel.writeString(groupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR as Android requires for Parcelable lookup.
     */
    companion object CREATOR : Parcelable.Creator<DSGroup> {
        override fun createFromParcel(parcel: Parcel): DSGroup {
            return DSGroup(parcel)
        }

        override fun newArray(size: Int): Array<DSGroup?> {
            return arrayOfNulls(size)
        }
    }

}
