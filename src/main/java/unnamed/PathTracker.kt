/*
 * Keeps a stack of nesting levels, filled up to currentDepth, and renders it as a path string
 * starting with "$". A SerialDescriptor level turns its index into "[i]" for lists or ".name"
 * otherwise; apart from two kh0 markers, any other value is shown in brackets and quotes.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class PathTracker(val base: Base) {
    var elements = arrayOfNulls<Any?>(8)
    var indices = IntArray(8) { -1 }
    /**
     * At -1 the stack is empty, so getPath returns just "$".
     */
    var currentDepth = -1

    fun getPath(): String {
        return buildString {
            append("$")
            repeat(currentDepth + 1) { i ->
                val element = elements[i]
                when {
                    element is SerialDescriptor -> {
                        if (element.kind == StructureKind.LIST) {
                            // Index -1 means no list item has been entered yet, so this level adds
                            // nothing to the path.
                            if (indices[i] != -1) {
                                append("[")
                                append(indices[i])
                                append("]")
                            }
                        } else {
                            if (indices[i] >= 0) {
                                append(".")
                                append(element.getElementName(indices[i]))
                            }
                        }
                    }

                    element === kh0.t -> {
                        append("[<debug info disabled>]")
                    }

                    element !== kh0.u -> {
                        append("['")
                        append(element)
                        append("']")
                    }
                }
            }
        }
    }

    fun grow() {
        // Capacity is derived from currentDepth, e.g. depth 8 gives 16 slots; added index slots
        // start at -1 and added element slots at null.
        val newSize = currentDepth * 2
        elements = elements.copyOf(newSize)
        val indices = IntArray(newSize) { -1 }
        this.indices.copyInto(indices)
        this.indices = indices
    }

    override fun toString(): String {
        return getPath()
    }
}
