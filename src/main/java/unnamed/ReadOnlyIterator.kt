/*
 * Wraps another iterator as read-only, with a mode chosen by the constructor used and one counter,
 * remaining, shared by both modes. The SkippingIterable constructor loads the skip count, and the
 * skipping happens lazily on the first call to hasNext or next. The iterator constructor starts
 * the counter at 0 and uses it as a running index. remove always throws
 * UnsupportedOperationException.
 */
package unnamed

// Mode 0 skips the first elements of a SkippingIterable; mode 1 pairs each element with its index.
class ReadOnlyIterator private constructor(
    private val mode: Int,
    private val iterator: Iterator<Any?>
) : MutableIterator<Any?> {

    // Elements still to skip in mode 0, index of the next element in mode 1
    private var remaining = 0

    constructor(iterable: SkippingIterable) : this(0, iterable.items.iterator()) {
        remaining = iterable.count
    }

    constructor(iterator: Iterator<Any?>) : this(1, iterator)

    override fun hasNext(): Boolean {
        when (mode) {
            0 -> {
                // The skip also runs here so that hasNext reports on the first element that is
                // kept. For example, a count of 2 over [a, b, c] drops a and b and leaves c.
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    remaining -= 1
                }

                return iterator.hasNext()
            }
            else -> return iterator.hasNext()
        }
    }

    override fun next(): Any? {
        when (mode) {
            0 -> {
                while (remaining > 0 && iterator.hasNext()) {
                    iterator.next()
                    remaining -= 1
                }

                // Past the end this calls the wrapped iterator's next, so that iterator's
                // exception reaches the caller.
                return iterator.next()
            }
            else -> {
                val index = remaining
                remaining = index + 1
                // If the counter has wrapped past Int.MAX_VALUE, the index read here is negative,
                // so throwIndexOverflow is called before any element is taken.
                if (index < 0) {
                    CollectionErrors.throwIndexOverflow()
                }
                return IndexedElement(index, iterator.next())
            }
        }
    }

    override fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
