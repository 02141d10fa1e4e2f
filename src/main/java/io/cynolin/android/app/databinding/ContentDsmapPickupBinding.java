/*
 * Gives typed access to the views of the content_dsmap_pickup layout, a ConstraintLayout holding a
 * DSMap view, a progress bar, a pin image, a button and two text views. The inflate methods
 * inflate the layout, optionally attach it, and hand the root to bind, which looks up each
 * required view by id and passes them all to the private constructor. If any required view is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ContentDsmapPickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmoothProgressBar DSProgressBar;

  /**
   * The map field's type is the app's own DSMap class, so the view under this id must be that
   * class or bind fails when it casts.
   */
  @NonNull
  public final DSMap dsmap;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final Button pickupBtn;

  @NonNull
  public final TextView tvPickupLabel;

  @NonNull
  public final TextView tvSelectedAddr;

  /**
   * Private, so bind is the only route to an instance; every argument is already known to be
   * non-null by then.
   */
  private ContentDsmapPickupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmoothProgressBar DSProgressBar, @NonNull DSMap dsmap, @NonNull ImageView ivPin,
      @NonNull LinearLayout linearLayout3, @NonNull Button pickupBtn,
      @NonNull TextView tvPickupLabel, @NonNull TextView tvSelectedAddr) {
    this.rootView = rootView;
    this.DSProgressBar = DSProgressBar;
    this.dsmap = dsmap;
    this.ivPin = ivPin;
    this.linearLayout3 = linearLayout3;
    this.pickupBtn = pickupBtn;
    this.tvPickupLabel = tvPickupLabel;
    this.tvSelectedAddr = tvSelectedAddr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmapPickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmapPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout root while letting a non-null parent supply layout
    // parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.content_dsmap_pickup, parent, false);
    // A true attachToParent requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmapPickupBinding bind(@NonNull View rootView) {
    // Looks up every view in order; the first missing one leaves the block with its id.
    int id;
    // The lookup order decides which id is reported when several are missing; for example, with
    // both ivPin and pickupBtn absent, id is left at R.id.ivPin.
    missingId: {
      id = R.id.DSProgressBar;
      SmoothProgressBar DSProgressBar = rootView.findViewById(id);
      if (DSProgressBar == null) {
        break missingId;
      }

      id = R.id.dsmap;
      // A view with this id that is not a DSMap throws ClassCastException here rather than taking
      // the missing-view path.
      DSMap dsmap = rootView.findViewById(id);
      if (dsmap == null) {
        break missingId;
      }

      id = R.id.ivPin;
      ImageView ivPin = rootView.findViewById(id);
      if (ivPin == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.pickupBtn;
      Button pickupBtn = rootView.findViewById(id);
      if (pickupBtn == null) {
        break missingId;
      }

      id = R.id.tvPickupLabel;
      TextView tvPickupLabel = rootView.findViewById(id);
      if (tvPickupLabel == null) {
        break missingId;
      }

      id = R.id.tvSelectedAddr;
      TextView tvSelectedAddr = rootView.findViewById(id);
      if (tvSelectedAddr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed; arguments
      // follow the constructor's parameter order.
      return new ContentDsmapPickupBinding((ConstraintLayout) rootView, DSProgressBar, dsmap, ivPin,
          linearLayout3, pickupBtn, tvPickupLabel, tvSelectedAddr);
    }
    // Converts the first missing id into its package:id/name form for the exception message, so
    // the error names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
