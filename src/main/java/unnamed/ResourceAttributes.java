/*
 * Captures an owner and two resource ids read from a styled attribute array at construction.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.SparseArray;

public final class ResourceAttributes {
    public final int endResId;
    public final SparseArray sparseArray = new SparseArray<>();
    public final int startResId;

    public final EndIconHost owner;

    public ResourceAttributes(EndIconHost endIconHost, ComponentSet componentSet) {
        this.owner = endIconHost;
        TypedArray attributes = (TypedArray) componentSet.second;
        // Each id falls back to 0 when the attribute holds no resource.
        this.startResId = attributes.getResourceId(28, 0);
        this.endResId = attributes.getResourceId(53, 0);
    }
}
