/*
 * Wraps the activity_dspre_ad_loader layout, whose FrameLayout root is the only view it exposes;
 * inflate creates the tree and bind wraps the root.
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

public final class ActivityDspreAdLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityDspreAdLoaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspreAdLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspreAdLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dspre_ad_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspreAdLoaderBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, a null root is the only failure checked; it passes the name
    // rootView to ThrowHelpers.throwNullPointer before returning null.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // The cast is unchecked, so the layout root must be a FrameLayout or this throws
    // ClassCastException.
    return new ActivityDspreAdLoaderBinding((FrameLayout) rootView);
  }
}
