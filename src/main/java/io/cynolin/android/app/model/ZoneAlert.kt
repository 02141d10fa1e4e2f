/*
 * Carries one zone alert record so it can be decoded by kotlinx.serialization and passed between
 * Android components as a Parcelable. writeToParcel flattens the fields into a parcel in a fixed
 * order. Creator reads them back in that same order to rebuild the object, and Android reaches it
 * through the static CREATOR field. Any field that is added or reordered must be changed on both
 * sides together.
 */
package io.cynolin.android.app.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ZoneAlert(
    val id: String,
    val type: String,
    val geodata: String,
    val mbbox_id: String = "",
    val uid: String = "",
    val gid: String = "",
    val addedOn: Long,
    val anonymous: Boolean,
    val latitude: Double,
    val longitude: Double,
    val active: Boolean,
    val notified: Boolean,
    val evaluated: Boolean,
    val userName: String,
    val groupName: String,
    val like: Int = 0,
    val dislike: Int = 0,
    val hasResource: Boolean = false
) : Parcelable {

    /**
     * Booleans are written as Int 1 or 0, and this sequence is the exact layout that
     * createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(geodata)
        parcel.writeString(mbbox_id)
        parcel.writeString(uid)
        parcel.writeString(gid)
        parcel.writeLong(addedOn)
        parcel.writeInt(if (anonymous) 1 else 0)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(if (notified) 1 else 0)
        parcel.writeInt(if (evaluated) 1 else 0)
        parcel.writeString(userName)
        parcel.writeString(groupName)
        parcel.writeInt(like)
        parcel.writeInt(dislike)
        parcel.writeInt(if (hasResource) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * lookup expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZoneAlert> = Creator()
    }

    class Creator : Parcelable.Creator<ZoneAlert> {
        override fun createFromParcel(parcel: Parcel): ZoneAlert {
            // Each read must mirror writeToParcel step by step, or values land in the wrong
            // fields; each !! throws if a string slot holds null.
            val id = parcel.readString()!!
            val type = parcel.readString()!!
            val geodata = parcel.readString()!!
            val mboxId = parcel.readString()!!
            val uid = parcel.readString()!!
            val gid = parcel.readString()!!
            val addedOn = parcel.readLong()
            // Any nonzero Int counts as true, so the 1 written for true reads back as true.
            val anonymous = parcel.readInt() != 0
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val active = parcel.readInt() != 0
            val notified = parcel.readInt() != 0
            val evaluated = parcel.readInt() != 0
            val userName = parcel.readString()!!
            val groupName = parcel.readString()!!
            val likeCount = parcel.readInt()
            val dislikeCount = parcel.readInt()
            val hasResource = parcel.readInt() != 0
            return ZoneAlert(
                id, type, geodata, mboxId, uid, gid,
                addedOn, anonymous, latitude, longitude, active, notified,
                evaluated, userName, groupName, likeCount, dislikeCount, hasResource
            )
        }

        override fun newArray(size: Int): Array<ZoneAlert?> {
            return arrayOfNulls(size)
        }
    }
}
