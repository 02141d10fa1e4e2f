/*
 * Binds the activity_dsoverlay_not_enabled layout, whose FrameLayout root holds a setup button and
 * a progress bar that bind resolves by id. inflate creates the tree and forwards its root to bind.
 * bind looks up btnSetup and then pbar, and builds the binding only if both are present.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsoverlayNotEnabledBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSetup;

  @NonNull
  public final ProgressBar pbar;

  /**
   * Private: instances come only from bind, after both children have been found.
   */
  private ActivityDsoverlayNotEnabledBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSetup, @NonNull ProgressBar pbar) {
    this.rootView = rootView;
    this.btnSetup = btnSetup;
    this.pbar = pbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsoverlayNotEnabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsoverlayNotEnabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsoverlay_not_enabled, parent, false);
    if (attachToParent) {
      // parent is dereferenced only when attachToParent is true, so a null parent is allowed only
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsoverlayNotEnabledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSetup;
      Button btnSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnSetup == null) {
        break missingId;
      }

      id = R.id.pbar;
      ProgressBar pbar = ViewBindings.findChildViewById(rootView, id);
      if (pbar == null) {
        break missingId;
      }

      return new ActivityDsoverlayNotEnabledBinding((FrameLayout) rootView, btnSetup, pbar);
    }
    // With btnSetup present but pbar absent, id holds R.id.pbar here and its resource name goes
    // into the message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
