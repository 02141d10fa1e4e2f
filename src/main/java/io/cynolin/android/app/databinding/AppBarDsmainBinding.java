/*
 * Binds R.layout.app_bar_dsmain, whose root is a CoordinatorLayout, and exposes no child views, so
 * the binding carries only the root returned by getRoot.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

import java.util.Objects;

public final class AppBarDsmainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private AppBarDsmainBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDsmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar_dsmain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDsmainBinding bind(@NonNull View rootView) {
    // With no ids to resolve, the only checks are this null test, which throws
    // NullPointerException with message rootView, and the cast below, which throws
    // ClassCastException if the root is not a CoordinatorLayout.
    Objects.requireNonNull(rootView, "rootView");

    return new AppBarDsmainBinding((CoordinatorLayout) rootView);
  }
}
