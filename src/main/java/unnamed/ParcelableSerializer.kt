/*
 * A base serializer for Parcelable types that rejects all use: deserialize and serialize both
 * throw IllegalArgumentException.
 */
package unnamed

import android.os.Parcelable

abstract class ParcelableSerializer<T : Parcelable> : ObservableEventSink<T> {
    /**
     * Every subclass shares this serial name, and both error messages include it.
     */
    override val descriptor: NamedSerialDescriptor = RandomKt.buildSerialDescriptor("android.os.Parcelable")

    override fun deserialize(decoder: Decoder): T {
        throw IllegalArgumentException(ResultUtils.decoderErrorMessage(descriptor.serialName, decoder))
    }

    override fun serialize(encoder: Encoder, value: T) {
        throw IllegalArgumentException(ResultUtils.encoderErrorMessage(descriptor.serialName, encoder))
    }
}
