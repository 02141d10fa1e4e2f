/*
 * Gives typed access to the vehicle marker layout: inflate loads R.layout.vehicle_marker_view,
 * optionally adds it to a parent, and hands the root to bind. bind finds the one required
 * ImageView and pairs it with the FrameLayout root. When that child is absent, bind passes a
 * message naming the missing resource to ThrowHelpers.throwNullPointer.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class VehicleMarkerViewBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView vehicleImage;

  private VehicleMarkerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView vehicleImage) {
    this.rootView = rootView;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand below, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.vehicle_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleMarkerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vehicle_image;
      ImageView vehicleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast with a
      // ClassCastException.
      return new VehicleMarkerViewBinding((FrameLayout) rootView, vehicleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
