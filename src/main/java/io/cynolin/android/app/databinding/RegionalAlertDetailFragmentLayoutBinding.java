/*
 * Binds the views of the regional alert detail layout under a CoordinatorLayout root: an app bar,
 * a toolbar, a map view, a fragment container and an included alert card. bind looks the views up
 * in order. It wraps the alert_data view at once in its own RegionalAlertLayoutBinding, so callers
 * reach the card's views through alertData. An instance is built only when all five ids resolve;
 * otherwise the first missing id is reported by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import io.cynolin.android.app.R;

import org.maplibre.android.maps.MapView;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code regional_alert_detail_fragment_layout.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class RegionalAlertDetailFragmentLayoutBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Binds {@code R.id.alert_data} to its view.
   */
  public final RegionalAlertLayoutBinding alertData;

  /**
   * Binds {@code R.id.appbar} to its view.
   */
  public final AppBarLayout appbar;

  /**
   * Binds {@code R.id.mapView} to its view.
   */
  public final MapView mapView;

  /**
   * Binds {@code R.id.toolbar} to its view.
   */
  public final Toolbar toolbar;

  /**
   * Binds {@code R.id.zone_alert_container} to its view.
   */
  public final FragmentContainerView zoneAlertContainer;

  private RegionalAlertDetailFragmentLayoutBinding(CoordinatorLayout rootView,
      RegionalAlertLayoutBinding alertData, AppBarLayout appbar, MapView mapView, Toolbar toolbar,
      FragmentContainerView zoneAlertContainer) {
    this.rootView = rootView;
    this.alertData = alertData;
    this.appbar = appbar;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.zoneAlertContainer = zoneAlertContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static RegionalAlertDetailFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegionalAlertDetailFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the CoordinatorLayout root is returned. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.regional_alert_detail_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegionalAlertDetailFragmentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.alert_data;
      // Looked up as a plain View because the next step binds it as the root of
      // regional_alert_layout rather than casting it.
      View alertData = ViewBindings.findChildViewById(rootView, id);
      if (alertData == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it exists even if a later
      // id, such as mapView, turns out to be missing and the method fails.
      RegionalAlertLayoutBinding binding_alertData = RegionalAlertLayoutBinding.bind(alertData);

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.zone_alert_container;
      FragmentContainerView zoneAlertContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (zoneAlertContainer == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw view, in alertData. The root must be a
      // CoordinatorLayout for the cast to succeed.
      return new RegionalAlertDetailFragmentLayoutBinding((CoordinatorLayout) rootView,
          binding_alertData, appbar, mapView, toolbar, zoneAlertContainer);
    }
    // For example, if appbar resolves but mapView does not, id still holds R.id.mapView here and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
