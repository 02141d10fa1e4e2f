/*
 * Gives List<Parcelable> a named serial descriptor, while any actual encode or decode fails with
 * an IllegalArgumentException whose message is built from that name and the encoder or decoder in
 * use.
 */
package unnamed

import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stub serializer: encoding and decoding are unsupported and always throw.
 */
object ParcelableListSerializer :
    KSerializer<List<Parcelable>> {
    /**
     * With no builder block, this descriptor is of class kind and has zero elements.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("kotlin.collections.List<android.os.Parcelable>")

    override fun deserialize(decoder: Decoder): List<Parcelable> {
        throw IllegalArgumentException(unsupportedDecode(descriptor.serialName, decoder))
    }

    override fun serialize(encoder: Encoder, value: List<Parcelable>) {
        throw IllegalArgumentException(unsupportedEncode(descriptor.serialName, encoder))
    }
}
