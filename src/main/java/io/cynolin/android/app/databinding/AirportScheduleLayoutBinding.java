/*
 * Wraps the view tree inflated from R.layout.airport_schedule_layout: two TextViews, two
 * RecyclerViews and a BottomNavigationView under a LinearLayout root. The inflate overloads hand
 * the root to bind, which checks each view in a fixed order. bind calls the private constructor
 * only when all five views are found, and otherwise reports the first absent ID by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class AirportScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView airportAddress;

  @NonNull
  public final TextView airportTitle;

  /**
   * Kept separate from departuresList. Each is found by its own ID, and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final RecyclerView arrivalsList;

  @NonNull
  public final RecyclerView departuresList;

  @NonNull
  public final BottomNavigationView navView;

  /**
   * Private, so fields are only ever set from views that bind has already confirmed are non-null.
   */
  private AirportScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airportAddress, @NonNull TextView airportTitle,
      @NonNull RecyclerView arrivalsList, @NonNull RecyclerView departuresList,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.airportAddress = airportAddress;
    this.airportTitle = airportTitle;
    this.arrivalsList = arrivalsList;
    this.departuresList = departuresList;
    this.navView = navView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for LayoutParams but attaches by hand, so bind sees the layout root. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.airport_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirportScheduleLayoutBinding bind(@NonNull View rootView) {
    // Always overwritten before a lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.airport_address;
      TextView airportAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airportAddress == null) {
        break missingId;
      }

      id = R.id.airport_title;
      TextView airportTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (airportTitle == null) {
        break missingId;
      }

      id = R.id.arrivals_list;
      // The cast assumes the layout declares arrivals_list as a RecyclerView, and a mismatched
      // view type raises ClassCastException.
      RecyclerView arrivalsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalsList == null) {
        break missingId;
      }

      id = R.id.departures_list;
      RecyclerView departuresList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (departuresList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // Last lookup, so this ID is reported only when every earlier view was found.
      BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new AirportScheduleLayoutBinding((LinearLayout) rootView, airportAddress, airportTitle,
          arrivalsList, departuresList, navView);
    }
    // Gives the resource name of the missing view for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
