/*
 * Extension functions that build new LinkedHashSets instead of mutating the receiver, keeping the
 * receiver's iteration order with any added elements after it.
 */
package unnamed

public fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size))
    var removed = false
    // The removed flag drops only the first equal element, and later equal ones are kept.
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

public operator fun <T> Set<T>.minus(elements: Set<T>): Set<T> {
    if (elements.isEmpty()) return this.toSet()
    if (elements is Set) {
        val result: MutableSet<T> = LinkedHashSet()
        for (element in this) {
            if (!elements.contains(element)) result.add(element)
        }
        return result
    }
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result
}

public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + 1))
    result.addAll(this)
    // An element already present leaves the set unchanged and keeps its original position.
    result.add(element)
    return result
}

public operator fun <T> Set<T>.plus(elements: Collection<T>): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}
