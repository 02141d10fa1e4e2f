/*
 * Binds the shimmer item layout, which exposes only its root card. inflate inflates unattached,
 * optionally adds the root to the parent, and passes it to bind.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * A view-binding for the {@code group_list_shimmer_item} layout file.
 */
public final class GroupListShimmerItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Takes only the root, because this layout exposes no child views.
   */
  private GroupListShimmerItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_list_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListShimmerItemBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because no child lookup would touch rootView first.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // A non-null root that is not a MaterialCardView throws ClassCastException.
    return new GroupListShimmerItemBinding((MaterialCardView) rootView);
  }
}
