/*
 * Wraps the content_dsmap_object_viewer layout, whose root is a NestedScrollView that is also its
 * single exposed view. bind performs no id lookup; it casts the given root and stores it twice, so
 * NsView and getRoot return the same object.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsmapObjectViewerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView NsView;

  private ContentDsmapObjectViewerBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView NsView) {
    this.rootView = rootView;
    this.NsView = NsView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmapObjectViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmapObjectViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_dsmap_object_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmapObjectViewerBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException naming the parameter, before the cast below
    // could fail less clearly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type; the root itself
    // becomes NsView.
    NestedScrollView nsView = (NestedScrollView) rootView;
    return new ContentDsmapObjectViewerBinding((NestedScrollView) rootView, nsView);
  }
}
