/*
 * Serializes r83 under the serial name kotlin.UShort, writing its a field and rebuilding r83 from
 * the decoded value.
 */
package unnamed

/**
 * A serializer for [UShort] values.
 */
public object UShortSerializer : ab1<r83> {
    override val descriptor: uq2 = sk2.a("kotlin.UShort", hp.serializer(Short.Companion))
    override fun serialize(encoder: ti0, value: r83) {
        encoder.h(descriptor).s(value.a)
    }

    override fun deserialize(decoder: o90): r83 = r83(decoder.j(descriptor).n())
}
