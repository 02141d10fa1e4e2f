/*
 * Gives IBinder a serial name but rejects it at runtime: encoding and decoding both throw
 * IllegalArgumentException with a message built from that name.
 */
package unnamed

import android.os.IBinder

object IBinderSerializer : ObservableEventSink<IBinder> {
    override val descriptor: SerialDescriptor = buildSerialDescriptor("android.os.IBinder")
    override fun deserialize(decoder: Decoder): IBinder {
        throw IllegalArgumentException(unsupportedDecodeMessage(descriptor.serialName, decoder))
    }

    override fun serialize(encoder: Encoder, value: IBinder) {
        throw IllegalArgumentException(unsupportedEncodeMessage(descriptor.serialName, encoder))
    }
}
