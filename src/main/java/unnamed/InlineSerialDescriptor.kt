/*
 * Describes an inline value class with one element, reusing the plugin-generated descriptor but
 * reporting isInline as true. Two such descriptors are equal when their serial name, type
 * parameter descriptors, element count and each element's serial name and kind all match.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
class InlineSerialDescriptor(
    serialName: String,
    generatedSerializer: GeneratedSerializer<*>
) : PluginGeneratedSerialDescriptor(serialName, generatedSerializer, 1) {
    override val isInline: Boolean
        get() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineSerialDescriptor) return false
        return serialName == other.serialName && other.isInline &&
                typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
                elementsCount == other.elementsCount && (0 until elementsCount).all {
            // Elements are compared only by serial name and kind, not by their own nested
            // elements.
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName && getElementDescriptor(
                it
            ).kind == other.getElementDescriptor(it).kind
        }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
