/*
 * Binds the mailbox-viewer layout, rooted in a CoordinatorLayout, exposing only its Toolbar.
 * inflate inflates the layout and passes the root to bind, which performs a single lookup and
 * either builds the binding or reports the toolbar's resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsmailboxViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind constructs instances, and it does so only after the toolbar lookup succeeds.
   */
  private ActivityDsmailboxViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmailboxViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmailboxViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching afterwards calls addView on
    // it, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131558449, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmailboxViewerBinding bind(@NonNull View rootView) {
    int id;
    // With just one lookup, any exit from this block means the toolbar was not found, and id then
    // holds the toolbar's id.
    missingId: {
      id = 2131363140;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityDsmailboxViewerBinding((CoordinatorLayout) rootView, toolbar);
    }
    // The resource name of the toolbar id is used for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
