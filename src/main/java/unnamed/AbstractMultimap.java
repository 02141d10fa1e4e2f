/*
 * Base multimap whose key-to-collection map and its entry, key and value views are built on first
 * request by subclass factory methods. Each is cached in a transient field, so later calls return
 * the same object. Equality, hashing and string form all go through asMap(), so two multimaps of
 * any implementation compare equal when their map views do. Value lookups and removals search the
 * per-key collections held in that map.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements CollectionMultimap {
    public transient Collection entriesView;
    public transient Map map;
    public transient Collection valuesView;
    public transient Set keySetView;

    public AbstractMultimap() {
    }

    @Override
    public Collection entries() {
        Collection collection = entriesView;
        if (collection == null) {
            collection = createCollection();
            entriesView = collection;
        }
        return collection;
    }

    @Override
    public Map asMap() {
        Map map = this.map;
        if (map == null) {
            map = createMap();
            this.map = map;
        }
        return map;
    }

    public boolean containsValue(Object value) {
        Collection collection2 = asMap().values();

        Iterator iterator = collection2.iterator();

        while (iterator.hasNext()) {
            Object obj = iterator.next();

            // Each value of the asMap() view is one key's collection, and the search stops at the
            // first collection that contains the value, so an empty multimap gives false.
            Collection collection = (Collection) obj;

            if (collection.contains(value)) return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CollectionMultimap) {
            Map map = asMap();
            Map m = ((CollectionMultimap) object).asMap();

            return map.equals(m);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    public final void addAllValues(String key, ArrayList list) {
        // An empty list is skipped, so get(key) is never called for it.
        if (!list.isEmpty()) {
            Collection collection = get(key);
            collection.addAll(list);
        }
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Set keySet() {
        Set set = keySetView;
        if (set == null) {
            set = createKeySet();
            keySetView = set;
        }
        return set;
    }

    @Override
    public boolean remove(Object key, Object value) {
        // A key with no collection in the map yields null, which makes the removal return false
        // instead of throwing.
        Collection collection2 = (Collection) asMap().get(key);

        return collection2 != null && collection2.remove(value);
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }

    @Override
    public Collection values() {
        Collection collection = valuesView;
        if (collection == null) {
            collection = createValues();

            valuesView = collection;
        }
        return collection;
    }

    public abstract Map createMap();

    public abstract Collection createCollection();

    public abstract Set createKeySet();

    public abstract Collection createValues();

    public abstract Iterator createEntryIterator();

    public AbstractMultimap(int i) {
    }
}
