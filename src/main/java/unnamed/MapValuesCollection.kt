/*
 * Presents a BackingMap's values as a mutable collection view. Reads, iteration, removal and clear
 * act directly on the backing map, while add and addAll throw UnsupportedOperationException.
 */
package unnamed

import java.util.AbstractCollection

public class MapValuesCollection(val backing: BackingMap) : AbstractCollection<Any?>(), MutableCollection<Any?> {

   override fun add(element: Any?): Boolean {
      throw UnsupportedOperationException()
   }

   override fun addAll(elements: Collection<Any?>): Boolean {
      throw UnsupportedOperationException()
   }

   override fun clear() {
      backing.clear()
   }

   override fun contains(element: Any?): Boolean {
      return backing.containsValue(element)
   }

   override fun isEmpty(): Boolean {
      return backing.isEmpty()
   }

   override fun iterator(): MutableIterator<Any?> {
      // kind 2 iterates over the values
      return BackingMapIterator(backing, 2)
   }

   override fun remove(element: Any?): Boolean {
      backing.checkIsMutable()
      // One matching index is removed per call, so a value stored under two keys still has one
      // entry after a single remove.
      val index = backing.indexOfValue(element)
      if (index < 0) {
         return false
      } else {
         backing.removeValueAt(index)
         return true
      }
   }

   override fun removeAll(elements: Collection<Any?>): Boolean {
      // Mutability is checked up front, before the inherited loop walks the values and removes
      // matches.
      backing.checkIsMutable()
      return super.removeAll(elements)
   }

   override fun retainAll(elements: Collection<Any?>): Boolean {
      backing.checkIsMutable()
      return super.retainAll(elements)
   }

   override val size: Int
      get() = backing.length
}
