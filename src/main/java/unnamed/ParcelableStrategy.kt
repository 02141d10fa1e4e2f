/*
 * Singleton serializer for Parcelable values, built on ParcelableSerializer.
 */
package unnamed

import android.os.Parcelable

object ParcelableStrategy : ParcelableSerializer<Parcelable>()
