/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so the binding holds
 * only the root. bind does no lookups; it checks rootView for null and casts it.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDszaconfigBinding implements ViewBinding {
  /**
   * The single view held; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityDszaconfigBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDszaconfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDszaconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558469, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDszaconfigBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at run time, so null is checked here and passed
    // to ThrowHelpers.throwNullPointer with the parameter name.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ActivityDszaconfigBinding((LinearLayout) rootView);
  }
}
