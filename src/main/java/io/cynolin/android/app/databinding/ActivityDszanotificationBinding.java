/*
 * Binds a FrameLayout-rooted layout holding a FrameLayout and a Button to fields. inflate builds
 * the tree without attaching it, optionally adds it to parent, and calls bind. bind finds
 * alertFragment and then btnIgnore, and constructs the binding only when both exist.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDszanotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout looked up below the root, distinct from rootView.
   */
  @NonNull
  public final FrameLayout alertFragment;

  @NonNull
  public final Button btnIgnore;

  private ActivityDszanotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertFragment, @NonNull Button btnIgnore) {
    this.rootView = rootView;
    this.alertFragment = alertFragment;
    this.btnIgnore = btnIgnore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDszanotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDszanotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root is returned, not parent, because attachToRoot is false; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(2131558470, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDszanotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131361982;
      FrameLayout alertFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertFragment == null) {
        break missingId;
      }

      id = 2131362097;
      // Reached only after alertFragment is found, so a layout missing both reports 2131361982.
      Button btnIgnore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityDszanotificationBinding((FrameLayout) rootView, alertFragment, btnIgnore);
    }
    // id names the view whose lookup returned null.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Completes the method's return paths.
    return null;
  }
}
