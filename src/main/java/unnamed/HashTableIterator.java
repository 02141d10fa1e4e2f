/*
 * Walks the slots of a MapBacking table by index, yielding keys, MapEntry objects or values
 * depending on kind. It fails fast whenever the map's modCount differs from the count it expects.
 * next() and remove() share index and lastIndex, so remove() is accepted only once after each
 * next().
 */
package unnamed;

import java.util.Iterator;

public final class HashTableIterator implements Iterator {
  public int expectedModCount;
  public int index;
  public int lastIndex;
  public final MapBacking mapRef;
  public final MapBacking map;
  /**
   * 0 yields keys, 1 yields a MapEntry for the slot, and any other value yields values.
   */
  public final int kind;

  public HashTableIterator(MapBacking map, int kind) {
    this.kind = kind;
    this.map = map;
    this.mapRef = map;
    this.expectedModCount = map.modCount;
    // -1 marks exhaustion, so an empty map starts out already finished.
    this.index = map.isEmpty() ? -1 : 0;
    this.lastIndex = -1;
  }

  public boolean hasNext() {
    return this.index >= 0;
  }

  public Object next() {
    if (this.mapRef.modCount == this.expectedModCount) {
      if (hasNext()) {
        this.lastIndex = this.index;
        Object element = this.kind != 0 ? this.kind == 1 ? new MapEntry((MapBacking)this.map, this.index)
                : this.map.valueArray()[this.index] : this.map.keys()[this.index];
        int i = this.index + 1;
        // Example: with tableLength 4, reading slot 3 sets index to -1, and hasNext() then returns
        // false.
        this.index = i >= this.mapRef.tableLength ? -1 : i;
        return element;
      }
        ErrorThrower.throwNoSuchElementEmpty();
        return null;
      }
        KeyTypeFactory.throwConcurrentModification();
        return null;
  }

  
  public void remove() {
    if (this.mapRef.modCount == this.expectedModCount) {
      Preconditions2.checkState((this.lastIndex >= 0), "no calls to next() since the last call to remove()");
      // expectedModCount grows by 32 before the removal. Later calls proceed only if the map's
      // modCount then equals this new value.
      this.expectedModCount += 32;
      Object key = this.mapRef.keys()[this.lastIndex];
      this.mapRef.remove( key);
      // index steps back to lastIndex, so the next call reads that slot again. If iteration had
      // already ended at -1, index drops to -2 and hasNext() stays false.
      this.index--;
      this.lastIndex = -1;
    } else {
      KeyTypeFactory.throwConcurrentModification();
    }
  }
}
