/*
 * Base for map annotations whose ordering, equality and hash all rest on priority alone, so two
 * annotations with the same priority count as equal even when they differ otherwise.
 */
package unnamed;

import org.maplibre.android.maps.MapLibreMap;

public abstract class AnnotationBase implements Comparable {
    public MapLibreMap map;
    public long priority = -1;

    @Override
    public final int compareTo(Object o) {
        // Arguments are reversed, so higher priority sorts first.
        return Long.compare(((AnnotationBase) o).priority, priority);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof AnnotationBase)) {
            return false;
        }
        return priority == ((AnnotationBase) o).priority;
    }

    @Override
    public final int hashCode() {
        long j = priority;
        return (int) (j ^ (j >>> 32));
    }
}
