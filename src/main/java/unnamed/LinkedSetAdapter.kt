/*
 * Builds a set by adding each element to a LinkedHashSet, which keeps first-seen order and drops
 * duplicates.
 */
package unnamed

class LinkedSetAdapter<E>(ab: ObservableEventSink<*>) :
    CollectionSerializer2<E, Set<E>, LinkedHashSet<E>>(ab) {
    override val descriptor: SerialDescriptor = CollectionDescriptor(ab.descriptor, 3)
    override fun newAccumulator(): LinkedHashSet<E> = LinkedHashSet<E>()

    override fun LinkedHashSet<E>.toResult(): Set<E> = this

    override fun Set<E>.asSequence(): Sequence<E> = throw NullPointerException()

    override fun sizeOf(collection: LinkedHashSet<E>): Int = collection.size

    /**
     * The index is unused; order comes from insertion alone.
     */
    override fun add(index: Int, builder: LinkedHashSet<E>, element: E) {
        builder.add(element)
    }

}
