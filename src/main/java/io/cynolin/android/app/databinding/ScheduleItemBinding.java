/*
 * Gives typed access to the four text views of the schedule_item layout, whose root is a
 * LinearLayout. The inflate methods inflate the layout and delegate to bind. bind finds the
 * airport, code, date-time and info views by id in that order and builds the binding only when all
 * four exist; otherwise it reports the first missing id by resource name through ThrowHelpers.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView flightAirport;

  @NonNull
  public final TextView flightCode;

  @NonNull
  public final TextView flightDateTime;

  @NonNull
  public final TextView flightInfo;

  private ScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView flightAirport,
      @NonNull TextView flightCode, @NonNull TextView flightDateTime,
      @NonNull TextView flightInfo) {
    this.rootView = rootView;
    this.flightAirport = flightAirport;
    this.flightCode = flightCode;
    this.flightDateTime = flightDateTime;
    this.flightInfo = flightInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here and attaching happens below, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the last id searched, so after a break it names the missing view. If
    // flight_code is absent, flight_date_time and flight_info are never searched.
    missingId: {
      id = R.id.flight_airport;
      TextView flightAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightAirport == null) {
        break missingId;
      }

      id = R.id.flight_code;
      TextView flightCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightCode == null) {
        break missingId;
      }

      id = R.id.flight_date_time;
      TextView flightDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightDateTime == null) {
        break missingId;
      }

      id = R.id.flight_info;
      TextView flightInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ScheduleItemBinding((LinearLayout) rootView, flightAirport, flightCode,
          flightDateTime, flightInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
