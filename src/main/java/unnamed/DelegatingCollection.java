/*
 * A collection view that dispatches each operation on the integer kind to one of four sources: a
 * MultimapBase (0), a ListBacking (1), a MapBacking (2), or, for any other value, an AbstractMap.
 * The map constructor fixes kind 3 and gives a view over the map. Cases not handled in a switch
 * fall to the AbstractCollection defaults, which work through iterator() and size(). The view
 * keeps no state beyond kind and source, and clear goes straight to the source.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DelegatingCollection extends AbstractCollection {
    /**
     * A kind that does not match the type of source throws ClassCastException on the first call
     * that casts it.
     */
    public final int kind;
    public final Object source;

    public DelegatingCollection(AbstractMap source) {
        super();
        this.kind = 3;
        this.source = source;
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0:
                return ((MultimapBase)source).size();
            case 1:
                // Kind 1 reads the size field of ListBacking directly instead of calling a method.
                return ((ListBacking)source).size;
            case 2:
                return ((MapBacking)source).size();
            default:
                return ((AbstractMap)source).size();
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 0: {
                // For kind 0, only Map.Entry objects can be members. A pair is present when its
                // key has a value collection that contains the value; for example, (k, v) with k
                // mapped to [v, w] is found.
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)o;
                    MultimapBase multimap = (MultimapBase)source;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Collection<Object> collection = (Collection<Object>) multimap.asMap().get(key);
                    return collection != null && collection.contains(value);
                }
                return false;
            }
            case 1:
                return ((ListBacking)source).contains(o);
            // Kind 3 answers through containsValue. Kind 2 and other kinds fall to the default,
            // which iterates.
            case 3:
                return ((AbstractMap)source).containsValue(o);
            default:
                return super.contains(o);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((MultimapBase)source).createEntryIterator();
            case 1:
                return new ListBackingIterator((ListBacking)source, 0);
            // Kind 2 iterates the delegate map's values when MapBacking returns one, and otherwise
            // walks the MapBacking itself through HashTableIterator in mode 2.
            case 2: {
                MapBacking mapBacking = (MapBacking)source;
                Map backingMap = mapBacking.delegateOrNull();
                return (backingMap != null)
                        ? backingMap.values().iterator()
                        : (Iterator) new HashTableIterator(mapBacking, 2);
            }
            default:
                // Kind 3 wraps the map's entry-set iterator in EntryIterator with mode 1.
                return new EntryIterator(((AbstractMap)source).entrySet().iterator(), 1);
        }
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0:
                ((MultimapBase)source).clear();
                return;
            case 1:
                ((ListBacking)source).clear();
                return;
            case 2:
                ((MapBacking)source).clear();
                return;
            default:
                ((AbstractMap)source).clear();
                return;
        }
    }

    @Override
    public boolean remove(Object o) {
        // For kind 0, an argument that is not an entry leaves the result false.
        boolean remove = false;
        switch (kind) {
            case 0: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry)o;
                    remove = ((MultimapBase)source).remove(entry.getKey(), entry.getValue());
                }
                return remove;
            }
            case 3: {
                Map map = (AbstractMap)source;
                try {
                    // The superclass removes through iterator(). If that iterator rejects removal,
                    // the fallback scans the entries and removes only the first whose value
                    // matches o by Equality.areEqual, so duplicates of that value stay.
                    return super.remove(o);
                } catch (UnsupportedOperationException e) {
                    Iterator<Map.Entry> i = map.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = i.next();
                        if (Equality.areEqual(o, entry.getValue())) {
                            map.remove(entry.getKey());
                            return true;
                        }
                    }
                    return false;
                }
            }
            default:
                // Kinds 1 and 2 remove through the iterator that the superclass obtains.
                return super.remove(o);
        }
    }

    @Override
    public boolean removeAll(Collection elements) {
        switch (kind) {
            case 3: {
                Map map = (AbstractMap)source;
                try {
                    // getClass() acts as a null check, so a null argument throws
                    // NullPointerException before anything is removed.
                    elements.getClass();
                    return super.removeAll(elements);
                } catch (UnsupportedOperationException e) {
                    // The fallback collects the key of every entry whose value is in elements and
                    // then removes those keys through the key set; for example, {a=1, b=2, c=1}
                    // with elements [1] removes a and c.
                    Set<Object> toRemove = new HashSet<>();
                    Iterator<Map.Entry> i = map.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = i.next();
                        if (elements.contains(entry.getValue())) {
                            toRemove.add(entry.getKey());
                        }
                    }
                    return map.keySet().removeAll(toRemove);
                }
            }
            default:
                return super.removeAll(elements);
        }
    }

    @Override
    public boolean retainAll(Collection elements) {
        switch (kind) {
            case 3: {
                Map map = (AbstractMap)source;
                try {
                    elements.getClass();
                    return super.retainAll(elements);
                } catch (UnsupportedOperationException e) {
                    // Mirrors removeAll: it keeps the keys whose values are in elements and drops
                    // all others through the key set, so {a=1, b=2} with [1] leaves only a.
                    Set<Object> toRetain = new HashSet<>();
                    Iterator<Map.Entry> i = map.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = i.next();
                        if (elements.contains(entry.getValue())) {
                            toRetain.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(toRetain);
                }
            }
            default:
                return super.retainAll(elements);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 3:
                // Kind 3 asks the map directly instead of using the default, which compares size()
                // with zero.
                return ((AbstractMap)source).isEmpty();
            default:
                return super.isEmpty();
        }
    }

    /**
     * The caller must pair kind with a source of the matching type.
     */
    public DelegatingCollection(Object source, int kind) {
        super();
        this.kind=kind;
        this.source=source;
    }
}
