/*
 * View binding for activity_dsmap_pickup, holding its CoordinatorLayout root and a single Toolbar.
 * inflate builds the tree and hands the root to bind. bind finds the toolbar by ID and throws
 * NullPointerException naming that ID when it is absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ActivityDsmapPickupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDsmapPickupBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityDsmapPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is returned detached and its layout_* params are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmapPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's root, not the parent, for bind to
    // use. addView then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dsmap_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmapPickupBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the passed root is not a CoordinatorLayout.
      return new ActivityDsmapPickupBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Reached only through the break above, with id still equal to R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
