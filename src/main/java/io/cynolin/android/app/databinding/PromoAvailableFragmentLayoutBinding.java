/*
 * Holds typed references to the six required views of the promo layout, under a LinearLayout root.
 * Callers either use one of the two inflate overloads, which both end in bind, or pass an existing
 * root to bind directly. bind looks up each view by id in a fixed order. It builds the instance
 * only when all six are found, and otherwise reports the first missing id by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code promo_available_fragment_layout.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class PromoAvailableFragmentLayoutBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that type, so a root of any other
   * type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  /**
   * Binds {@code R.id.sku_name} to its view.
   */
  public final TextView skuName;

  /**
   * Binds {@code R.id.sku_price} to its view.
   */
  public final TextView skuPrice;

  /**
   * Binds {@code R.id.sku_progress} to its view.
   */
  public final ProgressBar skuProgress;

  /**
   * Binds {@code R.id.sku_promo_desc} to its view.
   */
  public final TextView skuPromoDesc;

  /**
   * Binds {@code R.id.sku_valid_until} to its view.
   */
  public final TextView skuValidUntil;

  /**
   * Binds {@code R.id.view_more_btn} to its view.
   */
  public final Button viewMoreBtn;

  private PromoAvailableFragmentLayoutBinding(LinearLayout rootView, TextView skuName,
      TextView skuPrice, ProgressBar skuProgress, TextView skuPromoDesc, TextView skuValidUntil,
      Button viewMoreBtn) {
    this.rootView = rootView;
    this.skuName = skuName;
    this.skuPrice = skuPrice;
    this.skuProgress = skuProgress;
    this.skuPromoDesc = skuPromoDesc;
    this.skuValidUntil = skuValidUntil;
    this.viewMoreBtn = viewMoreBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the caller must add getRoot() to a view tree itself.
   */
  public static PromoAvailableFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PromoAvailableFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than the parent, and the root is added by hand afterwards. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.promo_available_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromoAvailableFragmentLayoutBinding bind(View rootView) {
    // Assigned before every lookup, so after a break it holds the id of the first view not found.
    // For example, if sku_name is found but sku_price is not, the message names sku_price.
    int id;
    missingId: {
      id = R.id.sku_name;
      TextView skuName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.sku_price;
      TextView skuPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.sku_progress;
      ProgressBar skuProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (skuProgress == null) {
        break missingId;
      }

      id = R.id.sku_promo_desc;
      TextView skuPromoDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuPromoDesc == null) {
        break missingId;
      }

      id = R.id.sku_valid_until;
      TextView skuValidUntil = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skuValidUntil == null) {
        break missingId;
      }

      id = R.id.view_more_btn;
      Button viewMoreBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewMoreBtn == null) {
        break missingId;
      }

      return new PromoAvailableFragmentLayoutBinding((LinearLayout) rootView, skuName, skuPrice,
          skuProgress, skuPromoDesc, skuValidUntil, viewMoreBtn);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message, such as one ending in id/sku_price.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
