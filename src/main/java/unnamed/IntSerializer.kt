/*
 * Serializes Kotlin Int values through decoder.i and encoder.z, described as kotlin.Int.
 */
package unnamed

object IntSerializer : ab1<Int> {
    override fun deserialize(decoder: o90): Int = decoder.i()
    override val descriptor: uq2 = pb2("kotlin.Int", lb2.j)
    override fun serialize(encoder: ti0, value: Int): Unit = encoder.z(value)
}
