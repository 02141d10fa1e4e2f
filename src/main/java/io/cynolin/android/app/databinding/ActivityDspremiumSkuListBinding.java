/*
 * Binds the activity_dspremium_sku_list layout: a CoordinatorLayout root holding a close button,
 * two material buttons, a shimmer container, three text views, a recycler view and a frame layout.
 * inflate produces the tree and passes its root to bind. bind resolves the nine children by id in
 * declaration order, recording each id before its lookup, and constructs the binding only when all
 * nine are found. Otherwise it stops at the first absent id and reports that id's resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDspremiumSkuListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnClose and skuCloseBtn come from separate ids, btn_close and skuCloseBtn, and are distinct
   * fields even though both names suggest closing.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final MaterialButton skuBenefits;

  @NonNull
  public final ShimmerFrameLayout skuBusy;

  @NonNull
  public final MaterialButton skuCloseBtn;

  /**
   * skuListConflict, skuListEmpty and skuLoadingText are independent TextViews; the binding holds
   * all three and changes the visibility of none of them itself.
   */
  @NonNull
  public final TextView skuListConflict;

  @NonNull
  public final TextView skuListEmpty;

  @NonNull
  public final TextView skuLoadingText;

  @NonNull
  public final RecyclerView skuRecyclerView;

  @NonNull
  public final FrameLayout skuWait;

  /**
   * Takes the nine children in the same order bind finds them; the root is stored separately and
   * returned by getRoot.
   */
  private ActivityDspremiumSkuListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnClose, @NonNull MaterialButton skuBenefits,
      @NonNull ShimmerFrameLayout skuBusy, @NonNull MaterialButton skuCloseBtn,
      @NonNull TextView skuListConflict, @NonNull TextView skuListEmpty,
      @NonNull TextView skuLoadingText, @NonNull RecyclerView skuRecyclerView,
      @NonNull FrameLayout skuWait) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.skuBenefits = skuBenefits;
    this.skuBusy = skuBusy;
    this.skuCloseBtn = skuCloseBtn;
    this.skuListConflict = skuListConflict;
    this.skuListEmpty = skuListEmpty;
    this.skuLoadingText = skuLoadingText;
    this.skuRecyclerView = skuRecyclerView;
    this.skuWait = skuWait;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspremiumSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspremiumSkuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in every overload here, the third argument is false and attaching is left to the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dspremium_sku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspremiumSkuListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids mix styles, e.g. btn_close and sku_busy beside skuBenefits and skuCloseBtn, and each
    // field is named from its id in camel case.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.skuBenefits;
      MaterialButton skuBenefits = ViewBindings.findChildViewById(rootView, id);
      if (skuBenefits == null) {
        break missingId;
      }

      id = R.id.sku_busy;
      ShimmerFrameLayout skuBusy = ViewBindings.findChildViewById(rootView, id);
      if (skuBusy == null) {
        break missingId;
      }

      id = R.id.skuCloseBtn;
      MaterialButton skuCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (skuCloseBtn == null) {
        break missingId;
      }

      id = R.id.sku_list_conflict;
      TextView skuListConflict = ViewBindings.findChildViewById(rootView, id);
      if (skuListConflict == null) {
        break missingId;
      }

      id = R.id.sku_list_empty;
      TextView skuListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (skuListEmpty == null) {
        break missingId;
      }

      id = R.id.sku_loading_text;
      TextView skuLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (skuLoadingText == null) {
        break missingId;
      }

      id = R.id.sku_recycler_view;
      RecyclerView skuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (skuRecyclerView == null) {
        break missingId;
      }

      id = R.id.sku_wait;
      FrameLayout skuWait = ViewBindings.findChildViewById(rootView, id);
      if (skuWait == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out; the cast assumes the layout root is
      // a CoordinatorLayout.
      return new ActivityDspremiumSkuListBinding((CoordinatorLayout) rootView, btnClose,
          skuBenefits, skuBusy, skuCloseBtn, skuListConflict, skuListEmpty, skuLoadingText,
          skuRecyclerView, skuWait);
    }
    // For a layout where only sku_wait is missing, the first eight lookups pass and the message
    // names R.id.sku_wait.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
