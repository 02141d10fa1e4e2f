/*
 * Serializes maps under the serial name kotlin.collections.HashMap by supplying the hooks
 * MapLikeSerializer needs: a descriptor built from the key and value descriptors, an empty HashMap
 * builder, entry iteration and size.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashMapSerializer<K : Any, V : Any>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : MapLikeSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor =
        HashMapClassDescriptor("kotlin.collections.HashMap", kSerializer.descriptor, vSerializer.descriptor)

    // not supported: always throws
    override fun Map<K, V>.toBuilder(): HashMap<K, V> = throw NullPointerException()
    override fun builder(): HashMap<K, V> = hashMapOf()
    /**
     * The filled builder is returned as the result itself, with no copy.
     */
    override fun HashMap<K, V>.toResult(): Map<K, V> = this
    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> =
        this.iterator()

    override fun Map<K, V>.collectionSize(): Int = this.size
    override fun HashMap<K, V>.builderSize(): Int {
        return this.size * 2
    }
}
