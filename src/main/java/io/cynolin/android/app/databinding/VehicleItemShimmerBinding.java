/*
 * Wraps the vehicle list's shimmer placeholder layout, whose only exposed view is its LinearLayout
 * root. inflate inflates it unattached, optionally adds it to the parent, and passes the root to
 * bind, which needs no child lookups.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class VehicleItemShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private VehicleItemShimmerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.vehicle_item_shimmer, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleItemShimmerBinding bind(View rootView) {
    // With no children to resolve, a null root is the one failure case checked, and it is reported
    // under the name rootView.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new VehicleItemShimmerBinding((LinearLayout) rootView);
  }
}
