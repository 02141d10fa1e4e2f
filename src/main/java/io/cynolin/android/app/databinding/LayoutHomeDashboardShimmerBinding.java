/*
 * Holds the inflated dashboard placeholder tree, whose NestedScrollView root has no child views
 * referenced by ID; inflate builds it and bind wraps it.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LayoutHomeDashboardShimmerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private LayoutHomeDashboardShimmerBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_dashboard_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeDashboardShimmerBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is that a view was given; the cast below then requires
    // a NestedScrollView root.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    return new LayoutHomeDashboardShimmerBinding((NestedScrollView) rootView);
  }
}
