/*
 * Serializes Kotlin String values through decoder.x and encoder.B, described as kotlin.String.
 */
package unnamed

object StringSerializer : ab1<String> {
    override fun deserialize(decoder: o90): String = decoder.x()
    override val descriptor: uq2 = pb2("kotlin.String", lb2.m)
    override fun serialize(encoder: ti0, value: String): Unit = encoder.B(value)
}
