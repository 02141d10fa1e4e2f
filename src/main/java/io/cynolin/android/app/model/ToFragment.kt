/*
 * Carries an optional argument type and argument value between Android components as a Parcelable.
 * The parcel constructor reads the two strings back in the same order that writeToParcel writes
 * them.
 */
package io.cynolin.android.app.model

import android.os.Parcel
import android.os.Parcelable

class ToFragment(
    val argumentType: String?,
    val argument: String?
) : Parcelable {

    /**
     * Either value may come back null, because readString returns null for a string that was
     * written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(argumentType)
        parcel.writeString(argument)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToFragment> {
        override fun createFromParcel(parcel: Parcel): ToFragment {
            return ToFragment(parcel)
        }

        override fun newArray(size: Int): Array<ToFragment?> {
            return arrayOfNulls(size)
        }
    }


}
