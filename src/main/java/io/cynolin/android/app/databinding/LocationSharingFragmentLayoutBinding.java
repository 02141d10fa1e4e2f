/*
 * Binds the location sharing card: two material buttons and two ShimmerFrameLayout placeholders
 * under a MaterialCardView root. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing tree to bind. In both cases bind checks the four children in
 * declaration order and builds the holder only when each one exists. The fields are final, so a
 * binding keeps pointing at the views of the tree it was made from.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LocationSharingFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final MaterialButton shareDisableBtn;

  @NonNull
  public final ShimmerFrameLayout shareLocationDisableShimmer;

  @NonNull
  public final ShimmerFrameLayout shareLocationShimmer;

  private LocationSharingFragmentLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton shareBtn, @NonNull MaterialButton shareDisableBtn,
      @NonNull ShimmerFrameLayout shareLocationDisableShimmer,
      @NonNull ShimmerFrameLayout shareLocationShimmer) {
    this.rootView = rootView;
    this.shareBtn = shareBtn;
    this.shareDisableBtn = shareDisableBtn;
    this.shareLocationDisableShimmer = shareLocationDisableShimmer;
    this.shareLocationShimmer = shareLocationShimmer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationSharingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationSharingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card itself; if it returned the parent
    // instead, bind would search the wrong tree.
    View root = inflater.inflate(R.layout.location_sharing_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationSharingFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.share_btn;
      MaterialButton shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_disable_btn;
      MaterialButton shareDisableBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareDisableBtn == null) {
        break missingId;
      }

      id = R.id.share_location_disable_shimmer;
      ShimmerFrameLayout shareLocationDisableShimmer = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationDisableShimmer == null) {
        break missingId;
      }

      id = R.id.share_location_shimmer;
      ShimmerFrameLayout shareLocationShimmer = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationShimmer == null) {
        break missingId;
      }

      // Reached only once all four lookups have returned views; a root that is not a
      // MaterialCardView fails the cast.
      return new LocationSharingFragmentLayoutBinding((MaterialCardView) rootView, shareBtn,
          shareDisableBtn, shareLocationDisableShimmer, shareLocationShimmer);
    }
    // For example, a missing share_location_shimmer leaves id set to that ID, because the earlier
    // three IDs were overwritten before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
