/*
 * Binds the content_dsvehicle_props layout by keeping only its ConstraintLayout root, with no
 * child fields to resolve. inflate creates the view and bind wraps it, so getRoot is the only
 * access this class gives to the tree.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsvehiclePropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentDsvehiclePropsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsvehiclePropsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsvehiclePropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dsvehicle_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsvehiclePropsBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this test gives a NullPointerException naming
    // rootView; with no child ids to find, it is the only check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentDsvehiclePropsBinding((ConstraintLayout) rootView);
  }
}
