/*
 * Builds a kotlinx.serialization descriptor from a builder's per-element lists. Those lists are
 * copied into arrays indexed by element position, so each element getter is a direct lookup. A
 * name-to-index map backs getElementIndex and a name set backs serialNames. Equality and hashing
 * compare the serial name, the type parameters, the element count, and each element descriptor's
 * serialName and kind, but not element names or annotations.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.CachedNames

@OptIn(InternalSerializationApi::class)
class PluginSerialDescriptor(
    override val serialName: String,
    override val kind: MathUtils,
    override val elementsCount: Int,
    typeParameterDescriptors: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, CachedNames {
    override val annotations: List<Annotation> = builder.annotations

    private val elementNameSet = builder.elementNames.toHashSet()
    /**
     * The element arrays are assumed to be equally long and aligned by position; an index outside
     * 0 until size throws.
     */
    private val elementNames = builder.elementNames.toTypedArray()

    private val elementDescriptors = builder.elementDescriptors.toTypedArray()

    private val elementAnnotations = builder.elementAnnotations.toTypedArray()

    private val elementOptional = builder.elementOptional.toBooleanArray()

    override val serialNames: Set<String>
        get() = elementNameSet

    /**
     * With duplicate names the last index wins, so the names [a, b, a] map a to 2.
     */
    private val elementIndices =
        elementNames.mapIndexed { index, s -> s to index }.toMap()

    override fun getElementIndex(name: String): Int {
        // An unknown name returns UNKNOWN_NAME instead of throwing.
        return elementIndices[name] ?: CompositeDecoder.UNKNOWN_NAME
    }

    override fun getElementName(index: Int): String = elementNames[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int) = elementOptional[index]

    private val typeParameterDescriptorsSet = typeParameterDescriptors.toTypedArray()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PluginSerialDescriptor) {
            return this.serialName == other.serialName &&
                    typeParameterDescriptorsSet.contentEquals(other.typeParameterDescriptorsSet) &&
                    elementsCount == other.elementsCount &&
                    (0 until elementsCount).all {
                        this.getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                                this.getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
                    }
        }
        return false
    }

    /**
     * The hash is computed once, on the first hashCode call.
     */
    private val hashCodeLazy by lazy {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptorsSet.contentHashCode()
        result = 31 * result + elementsCount
        // The sum ignores element order, which still agrees with equals, because equal descriptors
        // also match index by index.
        result = 31 * result + (0 until elementsCount).map { i -> getElementDescriptor(i).serialName.hashCode() + 31 * getElementDescriptor(i).kind.hashCode() }.sum()
        result
    }

    override fun hashCode(): Int = hashCodeLazy

    override fun toString(): String {
        return MathUtils.descriptorToString(this)
    }
}
