/*
 * Wraps one row of the vehicle list. The root is a MaterialCardView holding an icon, two dividers
 * and the license-plate and model TextViews. inflate inflates the row unattached, optionally adds
 * it to the parent, and calls bind. bind resolves five children by id in a fixed order and reports
 * the first one missing. The root itself is exposed twice, once through getRoot and once as
 * vehicleCard.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class VehicleItemListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The icon's declared type is CircleImageView, so any other view type under this id makes bind's
   * cast throw.
   */
  @NonNull
  public final CircleImageView ivVehicleIcon;

  @NonNull
  public final ImageView selectedDivider;

  @NonNull
  public final TextView tvVehicleLicPlate;

  @NonNull
  public final TextView tvVehicleModel;

  /**
   * Typed as a plain View, so the layout may use any view class for this divider.
   */
  @NonNull
  public final View unselectedDivider;

  /**
   * Always the same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final MaterialCardView vehicleCard;

  private VehicleItemListBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView ivVehicleIcon, @NonNull ImageView selectedDivider,
      @NonNull TextView tvVehicleLicPlate, @NonNull TextView tvVehicleModel,
      @NonNull View unselectedDivider, @NonNull MaterialCardView vehicleCard) {
    this.rootView = rootView;
    this.ivVehicleIcon = ivVehicleIcon;
    this.selectedDivider = selectedDivider;
    this.tvVehicleLicPlate = tvVehicleLicPlate;
    this.tvVehicleModel = tvVehicleModel;
    this.unselectedDivider = unselectedDivider;
    this.vehicleCard = vehicleCard;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the card itself, which bind
    // needs as its root; the parent still provides layout params.
    View root = inflater.inflate(R.layout.vehicle_item_list, parent, false);
    if (attachToParent) {
      // Callers that set attachToParent must also pass a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VehicleItemListBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivVehicleIcon, selectedDivider, tvVehicleLicPlate, tvVehicleModel,
    // unselectedDivider; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.ivVehicleIcon;
      CircleImageView ivVehicleIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleIcon == null) {
        break missingId;
      }

      id = R.id.selectedDivider;
      ImageView selectedDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDivider == null) {
        break missingId;
      }

      id = R.id.tvVehicleLicPlate;
      TextView tvVehicleLicPlate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleLicPlate == null) {
        break missingId;
      }

      id = R.id.tvVehicleModel;
      TextView tvVehicleModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleModel == null) {
        break missingId;
      }

      id = R.id.unselectedDivider;
      // No cast is needed because the field is a plain View.
      View unselectedDivider = ViewBindings.findChildViewById(rootView, id);
      if (unselectedDivider == null) {
        break missingId;
      }

      // The card is the root itself, so it is not looked up and cannot trigger the missing-id
      // path.
      MaterialCardView vehicleCard = (MaterialCardView) rootView;

      // The cast requires the layout root to be a MaterialCardView.
      return new VehicleItemListBinding((MaterialCardView) rootView, ivVehicleIcon, selectedDivider,
          tvVehicleLicPlate, tvVehicleModel, unselectedDivider, vehicleCard);
    }
    // The error message uses the package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
