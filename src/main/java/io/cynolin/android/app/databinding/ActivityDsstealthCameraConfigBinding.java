/*
 * Gives typed access to a SurfaceView and a Toolbar inside a layout whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind. bind checks the SurfaceView first and
 * then the Toolbar, and builds the binding only if both are found; otherwise it reports the
 * missing one by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsstealthCameraConfigBinding implements ViewBinding {
  /**
   * The root returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDsstealthCameraConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SurfaceView surfaceView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.surfaceView = surfaceView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsstealthCameraConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsstealthCameraConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and, if requested, added to parent afterwards; attachToParent
    // true with a null parent fails on the addView call.
    View root = inflater.inflate(2131558465, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsstealthCameraConfigBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131363087;
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Reached only once surfaceView is non-null, so a layout missing both views reports the
      // surface view's id, 2131363087, not the toolbar's.
      id = 2131363140;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityDsstealthCameraConfigBinding((CoordinatorLayout) rootView, surfaceView,
          toolbar);
    }
    // id holds whichever of the two lookups returned null, turned into a resource name for the
    // message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Present so the method returns on every path.
    return null;
  }
}
