/*
 * Wraps the root LinearLayout of the shimmer_zone_alert_comment layout, which exposes no child
 * views, so bind only checks the root and casts it.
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

public final class ShimmerZoneAlertCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ShimmerZoneAlertCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; the root is added by hand when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_zone_alert_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerZoneAlertCommentBinding bind(@NonNull View rootView) {
    // A null root is reported through ThrowHelpers with the text rootView, and the cast below
    // throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    return new ShimmerZoneAlertCommentBinding((LinearLayout) rootView);
  }
}
