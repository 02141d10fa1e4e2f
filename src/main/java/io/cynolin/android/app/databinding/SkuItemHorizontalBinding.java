/*
 * Gives typed access to the sku_item_horizontal layout, whose MaterialCardView root is also
 * exposed as cardContainer, with an inner item container, an icon and four text views. inflate
 * calls bind, which searches for six required children by id in a fixed order. All six must exist
 * for a binding to be built; the first one missing stops the search and is reported through
 * ThrowHelpers by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkuItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than looking it up.
   */
  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView skuIcon;

  @NonNull
  public final TextView skuItemMostSold;

  @NonNull
  public final TextView skuItemPrice;

  @NonNull
  public final TextView skuItemTitle;

  @NonNull
  public final TextView skuPriceDesc;

  private SkuItemHorizontalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardContainer, @NonNull LinearLayout itemContainer,
      @NonNull ImageView skuIcon, @NonNull TextView skuItemMostSold,
      @NonNull TextView skuItemPrice, @NonNull TextView skuItemTitle,
      @NonNull TextView skuPriceDesc) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.itemContainer = itemContainer;
    this.skuIcon = skuIcon;
    this.skuItemMostSold = skuItemMostSold;
    this.skuItemPrice = skuItemPrice;
    this.skuItemTitle = skuItemTitle;
    this.skuPriceDesc = skuPriceDesc;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but attaching is done below so bind receives the same
    // root in both cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sku_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemHorizontalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting the root first means a root of another type throws ClassCastException before any
      // child is searched.
      MaterialCardView cardContainer = (MaterialCardView) rootView;

      // Each id is stored before its search, so a break leaves id naming the missing view. A
      // layout without skuIcon stops at the second lookup with id equal to R.id.skuIcon, and the
      // four text views are not searched.
      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.skuIcon;
      ImageView skuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skuIcon == null) {
        break missingId;
      }

      id = R.id.skuItemMostSold;
      TextView skuItemMostSold = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuItemMostSold == null) {
        break missingId;
      }

      id = R.id.skuItemPrice;
      TextView skuItemPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuItemPrice == null) {
        break missingId;
      }

      id = R.id.skuItemTitle;
      TextView skuItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuItemTitle == null) {
        break missingId;
      }

      id = R.id.skuPriceDesc;
      TextView skuPriceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPriceDesc == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new SkuItemHorizontalBinding((MaterialCardView) rootView, cardContainer, itemContainer,
          skuIcon, skuItemMostSold, skuItemPrice, skuItemTitle, skuPriceDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
