/*
 * Callback contract for map view creation, member clicks and plain map clicks.
 */
package io.cynolin.android.app;

import android.view.View;

public interface MainMapInterface {
    void onMapViewCreated(final View mapView);
    void onMemberClicked(String id, String name, String type);
    void onMapClicked();
}
