/*
 * Gives typed access to the sku_item layout. It exposes the root LinearLayout both as the root and
 * as itemContainer, along with four text views for the most-sold label, price, title and price
 * description. inflate delegates to bind, which finds the text views by id in that order and
 * builds the binding only when all of them exist, reporting the first missing id otherwise.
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

public final class SkuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView skuItemMostSold;

  @NonNull
  public final TextView skuItemPrice;

  @NonNull
  public final TextView skuItemTitle;

  @NonNull
  public final TextView skuPriceDesc;

  private SkuItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull TextView skuItemMostSold, @NonNull TextView skuItemPrice,
      @NonNull TextView skuItemTitle, @NonNull TextView skuPriceDesc) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.skuItemMostSold = skuItemMostSold;
    this.skuItemPrice = skuItemPrice;
    this.skuItemTitle = skuItemTitle;
    this.skuPriceDesc = skuPriceDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout itemContainer = (LinearLayout) rootView;

      // id is set before each search, so after a break it names the view not found; with the title
      // absent, id is R.id.skuItemTitle and skuPriceDesc is never searched.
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

      return new SkuItemBinding((LinearLayout) rootView, itemContainer, skuItemMostSold,
          skuItemPrice, skuItemTitle, skuPriceDesc);
    }
    // Converts the missing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if throwNullPointer returns normally.
    return null;
  }
}
