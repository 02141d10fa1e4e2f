/*
 * Binds the content_dsmember_car layout, rooted at a LinearLayout, to fields for its share button,
 * toolbar and five text views. inflate produces the view tree and defers to bind, which resolves
 * the children by id one after another. bind constructs the binding only when all seven are found.
 * If one is missing, bind stops at it and reports its resource name, so later children are never
 * looked up.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsmemberCarBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the incoming view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carpartnerShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvFeature;

  @NonNull
  public final TextView tvLic;

  @NonNull
  public final TextView tvType;

  private ContentDsmemberCarBinding(@NonNull LinearLayout rootView,
      @NonNull Button carpartnerShare, @NonNull Toolbar toolbar, @NonNull TextView tvCar,
      @NonNull TextView tvColor, @NonNull TextView tvFeature, @NonNull TextView tvLic,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.carpartnerShare = carpartnerShare;
    this.toolbar = toolbar;
    this.tvCar = tvCar;
    this.tvColor = tvColor;
    this.tvFeature = tvFeature;
    this.tvLic = tvLic;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmemberCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmemberCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own top view. Attaching happens below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.content_dsmember_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmemberCarBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the labelled block is left early it holds the id that
    // failed. With toolbar missing, for example, id is R.id.toolbar and tv_car onward are skipped.
    int id;
    missingId: {
      id = R.id.carpartnerShare;
      Button carpartnerShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (carpartnerShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast expects the androidx appcompat Toolbar; a view with this id of another class
      // throws ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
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

      return new ContentDsmemberCarBinding((LinearLayout) rootView, carpartnerShare, toolbar,
          tvCar, tvColor, tvFeature, tvLic, tvType);
    }
    // Built only after a break; getResourceName turns the numeric id into a readable entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Gives the method a return on every path; reached only if the helper call returns.
    return null;
  }
}
