/*
 * Binds the activity_dspromo layout, exposing its CoordinatorLayout root and a Toolbar found by
 * id. inflate creates the tree and delegates to bind, which resolves the toolbar and builds the
 * binding only if it is present.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDspromoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * An androidx appcompat Toolbar, unlike the MaterialToolbar type used in the password change
   * binding.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityDspromoBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the inflated CoordinatorLayout even when
    // parent is given.
    View root = inflater.inflate(R.layout.activity_dspromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspromoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDspromoBinding((CoordinatorLayout) rootView, toolbar);
    }
    // Only R.id.toolbar can be named in this message, as it is the sole id looked up.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
