/*
 * Serializes an R as a key at element index 0 and a value at index 1, each handled by its own
 * element serializer. Subclasses say how to split an R into key and value and how to rebuild one.
 * Deserialization reads indices until -1 and then requires that both elements were seen before
 * combining them.
 */
package unnamed

abstract class PairSerializer<K, V, R>(
    private val keySerializer: ab1<K>,
    private val valueSerializer: ab1<V>
) : ab1<R> {
    abstract fun extractKey(value: R): K
    abstract fun extractValue(value: R): V
    abstract fun combine(key: K, value: V): R

    override fun deserialize(decoder: o90): R {
        val structure = decoder.c(descriptor)
        // MathUtils.d marks an element not yet read, so a decoded null can be told apart from a
        // missing element.
        var key = MathUtils.d
        var value = MathUtils.d

        while (true) {
            when (val index = structure.u(descriptor)) {
                // -1 marks that no elements are left
                -1 -> break

                0 -> key = structure.w(
                    descriptor,
                    0,
                    keySerializer as ed0<*>,
                    null
                )

                1 -> value = structure.w(
                    descriptor,
                    1,
                    valueSerializer as ed0<*>,
                    null
                )

                else -> throw er2(DefinitionHelper.h(index, "Invalid index: "))

            }
        }
        // The check is by identity against the marker, so a decoded null still counts as present.
        if (key === MathUtils.d) throw er2("Element 'key' is missing")
        if (value === MathUtils.d) throw er2("Element 'value' is missing")
        @Suppress("UNCHECKED_CAST")
        return combine(key as K, value as V).also {
            structure.b(descriptor)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: ti0, value: R) {
        val structure = encoder.c(descriptor)
        structure.p(descriptor, 0, keySerializer as ir2<Any?>, extractKey(value))
        structure.p(descriptor, 1, valueSerializer as ir2<Any?>, extractValue(value))
        structure.b(descriptor)
    }
}
