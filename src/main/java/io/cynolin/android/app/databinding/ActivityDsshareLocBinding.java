/*
 * Wraps the activity_dsshare_loc layout, exposing only its FrameLayout root; inflate builds the
 * tree and bind wraps it without resolving any child ids.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsshareLocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityDsshareLocBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsshareLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsshareLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is used twice: for layout params during inflation and as
    // the target of addView.
    View root = inflater.inflate(R.layout.activity_dsshare_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsshareLocBinding bind(@NonNull View rootView) {
    // The null check is the only validation, since there are no children to look up; the argument
    // passed is the parameter's name.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    return new ActivityDsshareLocBinding((FrameLayout) rootView);
  }
}
