/*
 * Adapts one of four source shapes into an Iterable, chosen by kind: an array, an
 * iterator-producing function, an IteratorOwner, or an ElementSource.
 */
package unnamed

class ComposedIterable(private val source: Any?, private val kind: Int) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when(kind){
            1 -> WrappedIterator((source as () -> Iterator<Any?>).invoke())
            0 -> (source as Array<Any?>).iterator()
            2 -> (source as IteratorOwner).iterator()
            else -> ElementIterator(source as ElementSource)
        }
    }
}
