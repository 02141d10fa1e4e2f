/*
 * Wraps one shimmer item of the live recording list: a LinearLayout root with no children
 * referenced by ID, so binding comes down to a null check and a cast.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LiveRecordingShimmerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LiveRecordingShimmerItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordingShimmerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecordingShimmerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; the view is added to it separately
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.live_recording_shimmer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecordingShimmerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new LiveRecordingShimmerItemBinding((LinearLayout) rootView);
  }
}
