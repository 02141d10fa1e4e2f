/*
 * Pairs a value with its integer index as an immutable data class.
 */
package unnamed

data class IndexedValue<T>(val index: Int, val value: T)
