/*
 * Wraps the dsvehicle_props_form layout. bind finds eight children under a LinearLayout root: a
 * preview image, autocomplete fields for color and type, text inputs for the licence plate, model
 * and unique features, a select switch and a submit button. It then builds an object exposing
 * them. Both inflate overloads inflate R.layout.dsvehicle_props_form and pass the root to bind.
 * Lookups follow the field order, and the first missing child stops the bind and is reported by
 * id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DsvehiclePropsFormBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  @NotNull
  public final ImageView ivVehiclePreview;

  /**
   * vehicleColor and vehicleType are typed AutoCompleteTextView, so the views under both ids must
   * be that class or a subclass, or the casts in bind throw.
   */
  @NotNull
  public final AutoCompleteTextView vehicleColor;

  @NotNull
  public final TextInputEditText vehicleLicPlate;

  @NotNull
  public final TextInputEditText vehicleModel;

  @NotNull
  public final SwitchMaterial vehicleSelect;

  @NotNull
  public final MaterialButton vehicleSubmitButton;

  @NotNull
  public final AutoCompleteTextView vehicleType;

  @NotNull
  public final TextInputEditText vehicleUniqueFeatures;

  private DsvehiclePropsFormBinding(@NotNull LinearLayout rootView,
      @NotNull ImageView ivVehiclePreview, @NotNull AutoCompleteTextView vehicleColor,
      @NotNull TextInputEditText vehicleLicPlate, @NotNull TextInputEditText vehicleModel,
      @NotNull SwitchMaterial vehicleSelect, @NotNull MaterialButton vehicleSubmitButton,
      @NotNull AutoCompleteTextView vehicleType,
      @NotNull TextInputEditText vehicleUniqueFeatures) {
    this.rootView = rootView;
    this.ivVehiclePreview = ivVehiclePreview;
    this.vehicleColor = vehicleColor;
    this.vehicleLicPlate = vehicleLicPlate;
    this.vehicleModel = vehicleModel;
    this.vehicleSelect = vehicleSelect;
    this.vehicleSubmitButton = vehicleSubmitButton;
    this.vehicleType = vehicleType;
    this.vehicleUniqueFeatures = vehicleUniqueFeatures;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DsvehiclePropsFormBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DsvehiclePropsFormBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dsvehicle_props_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DsvehiclePropsFormBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // The order of these lookups decides which id is named when several are missing. For example,
    // missing both vehicle_type and vehicle_color reports vehicle_color, because it is checked
    // first.
    missingId: {
      id = R.id.ivVehiclePreview;
      ImageView ivVehiclePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePreview == null) {
        break missingId;
      }

      id = R.id.vehicle_color;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // which is separate from the missing-view path below.
      AutoCompleteTextView vehicleColor = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleColor == null) {
        break missingId;
      }

      id = R.id.vehicle_lic_plate;
      TextInputEditText vehicleLicPlate = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicPlate == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      TextInputEditText vehicleModel = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_select;
      // SwitchMaterial is not a subclass of android.widget.Switch, so a plain Switch under this id
      // would fail this cast.
      SwitchMaterial vehicleSelect = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (vehicleSelect == null) {
        break missingId;
      }

      id = R.id.vehicle_submit_button;
      MaterialButton vehicleSubmitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (vehicleSubmitButton == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      AutoCompleteTextView vehicleType = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicle_unique_features;
      TextInputEditText vehicleUniqueFeatures = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (vehicleUniqueFeatures == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eight
      // lookups have succeeded.
      return new DsvehiclePropsFormBinding((LinearLayout) rootView, ivVehiclePreview, vehicleColor,
          vehicleLicPlate, vehicleModel, vehicleSelect, vehicleSubmitButton, vehicleType,
          vehicleUniqueFeatures);
    }
    // id is the one whose lookup returned null, and getResourceName renders it as
    // package:type/name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return runs only if the helper call returns, and the method needs a value on this path
    // to compile.
    return null;
  }
}
