/*
 * Wraps the view tree inflated from R.layout.activity_member_vehicle and exposes its nine required
 * child views as final fields. Both inflate overloads load the layout and pass the new root to
 * bind. bind looks up each view by ID in a fixed order and calls the private constructor only
 * after all of them are found. A binding therefore never holds a missing view, and the first
 * absent ID stops the lookup and is reported by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityMemberVehicleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before an instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton carpartnerShare;

  @NonNull
  public final ImageView ivVehicleIcon;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvLic;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityMemberVehicleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton carpartnerShare,
      @NonNull ImageView ivVehicleIcon, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvColor, @NonNull TextView tvFeature, @NonNull TextView tvHeaderTitle,
      @NonNull TextView tvLic, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.carpartnerShare = carpartnerShare;
    this.ivVehicleIcon = ivVehicleIcon;
    this.toolbar = toolbar;
    this.tvColor = tvColor;
    this.tvFeature = tvFeature;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvLic = tvLic;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that LayoutParams are built from it, but attach is always false.
    // That way this call returns the layout's own root rather than the parent, which is what bind
    // expects. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_member_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberVehicleBinding bind(@NonNull View rootView) {
    // Each step overwrites this before searching, so after a break it holds the ID of the view
    // that was not found.
    int id;
    // The block always ends in a return, so control reaches the code after it only through a
    // break.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below rootView and returns null when no view carries the ID.
      // The cast assumes the layout declares this ID on an AppBarLayout.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.carpartner_share;
      MaterialButton carpartnerShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (carpartnerShare == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_icon;
      ImageView ivVehicleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_feature;
      TextView tvFeature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tv_lic;
      TextView tvLic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLic == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivityMemberVehicleBinding((ConstraintLayout) rootView, appBar, carpartnerShare,
          ivVehicleIcon, toolbar, tvColor, tvFeature, tvHeaderTitle, tvLic, tvType);
    }
    // For example, if tv_color is absent, id still equals R.id.tv_color, so the message names that
    // entry, and the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name, so it points to the
    // exact layout entry that is missing.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
