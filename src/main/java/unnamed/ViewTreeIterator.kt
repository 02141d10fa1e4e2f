/*
 * Iterates either a sequence mapped through its transformer (kind 0) or a pre-order, depth-first
 * walk over views (kind 1). For kind 1, source holds a stack of parent-level iterators, and
 * hasNext only asks the current one.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewTreeIterator : Iterator<Any?> {
    val kind: Int
    val source: Any
    var current: Iterator<Any?>
    constructor(source: ViewSequence) {
        this.kind = 0
        this.source = source
        this.current = source.sequence.iterator()
    }
    constructor(source: ViewGroupIterator) {
        this.kind = 1
        // The stack starts empty, and the given iterator is the first level.
        this.source = ArrayList<Iterator<Any?>>()
        this.current = source
    }
    override fun hasNext(): Boolean {
        when (kind) {
            0 -> {
                return current.hasNext()
            }
            else -> {
                return current.hasNext()
            }
        }
    }
    override fun next(): Any? {
        when (kind) {
            0 -> {
                val view = (source as ViewSequence).transformer.invoke(((current.next())))
                return view
            }
            else -> {
                val inner = ((current.next()))
                // Iterators of the parent levels still to be finished
                @Suppress("UNCHECKED_CAST")
                val stack = source as ArrayList<Iterator<Any?>>
                val view = inner as View
                var iterator: Iterator<Any?>?
                if (view is ViewGroup) {
                    iterator = ViewGroupIterator(view)
                } else {
                    iterator = null
                }
                // A view group whose iterator has items pushes the current level, so its children
                // are returned next, before the rest of the current level.
                if (iterator != null && iterator.hasNext()) {
                    stack.add((current))
                    current = iterator
                } else {
                    // Finished levels are popped until one with items remains or the stack is
                    // empty, and then hasNext returns false.
                    while (!current.hasNext() && stack.isNotEmpty()) {
                        val last = stack.last()
                        current = last
                        stack.removeLast()
                    }
                }
                return inner
            }
        }
    }
}
