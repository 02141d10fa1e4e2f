/*
 * Wraps post_init_layout, whose root FrameLayout is the only view bound. The root is exposed both
 * through getRoot and as the postInitLayout field. Because bind runs no child lookups, it cannot
 * fail on missing ids; it fails only on a null root or a root that is not a FrameLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class PostInitLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout postInitLayout;

  private PostInitLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout postInitLayout) {
    this.rootView = rootView;
    this.postInitLayout = postInitLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostInitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostInitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.post_init_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostInitLayoutBinding bind(@NonNull View rootView) {
    // The only explicit check, because no id lookup runs that could catch a bad argument. The
    // message is the literal "rootView", not a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById: the field is the root itself, so postInitLayout and getRoot() return the
    // same object.
    FrameLayout postInitLayout = (FrameLayout) rootView;

    // ClassCastException if the root is not a FrameLayout.
    return new PostInitLayoutBinding((FrameLayout) rootView, postInitLayout);
  }
}
