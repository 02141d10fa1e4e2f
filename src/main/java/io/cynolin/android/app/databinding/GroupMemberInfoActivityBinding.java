/*
 * Wraps a layout whose root FrameLayout is itself the placeholder: inflate loads the layout
 * unattached, optionally adds it to a parent, then bind wraps the root so getRoot and placeHolder
 * return the same object.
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

public final class GroupMemberInfoActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout placeHolder;

  private GroupMemberInfoActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout placeHolder) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards; when attachToParent is true, parent must
    // be non-null or addView is called on null.
    View root = inflater.inflate(R.layout.group_member_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GroupMemberInfoActivityBinding bind(View rootView) {
    // A null view is passed to ThrowHelpers.throwNullPointer with the parameter name; null is
    // returned only if that call returns.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout placeHolder = (FrameLayout) rootView;

    return new GroupMemberInfoActivityBinding((FrameLayout) rootView, placeHolder);
  }
}
