/*
 * Wraps the landing layout, whose root is a FrameLayout and whose children are not referenced, so
 * bind checks only the root and casts it. Both inflate overloads end in bind.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDslandingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityDslandingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDslandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDslandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558445, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDslandingBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is that the root itself is non-null. The return
    // after it is reached only if throwNullPointer returns.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // The cast requires the layout root to be a FrameLayout.
    return new ActivityDslandingBinding((FrameLayout) rootView);
  }
}
