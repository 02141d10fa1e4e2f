/*
 * Abstract Parcelable holder for a map marker's icon, snippet, title and LatLng position.
 */
package unnamed;

import android.os.Parcelable;

import org.maplibre.android.geometry.LatLng;

public abstract class MapMarkerOptions implements Parcelable {
    public IconStyle icon;
    public String snippet;
    public LatLng position;
    public String title;
}
