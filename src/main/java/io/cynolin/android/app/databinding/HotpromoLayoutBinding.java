package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

/**
 * Holds the views of R.layout.hotpromo_layout. Each field is set once in the constructor and is
 * never null, because bind() throws before constructing if any lookup fails.
 */
public final class HotpromoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider17;

  @NonNull
  public final LinearLayout hotLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView skuName;

  @NonNull
  public final TextView skuPrice;

  @NonNull
  public final ProgressBar skuProgress;

  @NonNull
  public final TextView skuPromoDesc;

  @NonNull
  public final TextView skuValidUntil;

  @NonNull
  public final Button viewMoreBtn;

  private HotpromoLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider17,
      @NonNull LinearLayout hotLayout, @NonNull ImageView imageView2, @NonNull TextView skuName,
      @NonNull TextView skuPrice, @NonNull ProgressBar skuProgress,
      @NonNull TextView skuPromoDesc, @NonNull TextView skuValidUntil,
      @NonNull Button viewMoreBtn) {
    this.rootView = rootView;
    this.divider17 = divider17;
    this.hotLayout = hotLayout;
    this.imageView2 = imageView2;
    this.skuName = skuName;
    this.skuPrice = skuPrice;
    this.skuProgress = skuProgress;
    this.skuPromoDesc = skuPromoDesc;
    this.skuValidUntil = skuValidUntil;
    this.viewMoreBtn = viewMoreBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotpromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotpromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching happens
    // separately below, so attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.hotpromo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotpromoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.divider17;
      // Typed as plain View, so any widget with this id passes. The typed lookups below throw
      // ClassCastException instead if their id is on a different widget class.
      View divider17 = rootView.findViewById(id);
      if (divider17 == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      LinearLayout hotLayout = rootView.findViewById(id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.skuName;
      TextView skuName = rootView.findViewById(id);
      if (skuName == null) {
        break missingId;
      }

      id = R.id.skuPrice;
      TextView skuPrice = rootView.findViewById(id);
      if (skuPrice == null) {
        break missingId;
      }

      id = R.id.skuProgress;
      ProgressBar skuProgress = rootView.findViewById(id);
      if (skuProgress == null) {
        break missingId;
      }

      id = R.id.skuPromoDesc;
      TextView skuPromoDesc = rootView.findViewById(id);
      if (skuPromoDesc == null) {
        break missingId;
      }

      id = R.id.skuValidUntil;
      TextView skuValidUntil = rootView.findViewById(id);
      if (skuValidUntil == null) {
        break missingId;
      }

      id = R.id.viewMoreBtn;
      Button viewMoreBtn = rootView.findViewById(id);
      if (viewMoreBtn == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type fails here, even
      // after every child was found.
      return new HotpromoLayoutBinding((LinearLayout) rootView, divider17, hotLayout, imageView2,
          skuName, skuPrice, skuProgress, skuPromoDesc, skuValidUntil, viewMoreBtn);
    }
    // Lookup order decides which id is reported when several are missing; only the first one is
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
