/*
 * View binding for activity_dsmoments_publish, holding a FrameLayout root and one ImageButton.
 * inflate builds the tree and hands the root to bind. bind finds the button by ID or throws
 * NullPointerException naming the missing ID.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ActivityDsmomentsPublishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton camBack;

  private ActivityDsmomentsPublishBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton camBack) {
    this.rootView = rootView;
    this.camBack = camBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmomentsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and its layout_* params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmomentsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root rather than parent; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dsmoments_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmomentsPublishBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.camBack;
      ImageButton camBack = rootView.findViewById(id);
      if (camBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ActivityDsmomentsPublishBinding((FrameLayout) rootView, camBack);
    }
    // Reached only when the camBack lookup failed, so id is R.id.camBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
