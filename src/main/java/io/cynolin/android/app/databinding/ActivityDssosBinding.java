/*
 * Ties a layout whose root is a FrameLayout to typed fields for its RippleBackground and its
 * Button, so callers reach those views without looking them up. Both inflate overloads build the
 * view tree and end in bind, and bind is the only caller of the private constructor, so an
 * instance exists only once both views have been found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skyfishjy.library.RippleBackground;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDssosBinding implements ViewBinding {
  /**
   * The inflated root, handed out by getRoot; it is the view a caller places in a window or
   * parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final Button sosIgnore;

  private ActivityDssosBinding(@NonNull FrameLayout rootView, @NonNull RippleBackground ripple,
      @NonNull Button sosIgnore) {
    this.rootView = rootView;
    this.ripple = ripple;
    this.sosIgnore = sosIgnore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDssosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root itself; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(2131558463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDssosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362898;
      RippleBackground ripple = (RippleBackground) ViewBindings.findChildViewById(rootView, id);
      if (ripple == null) {
        break missingId;
      }

      id = 2131363017;
      Button sosIgnore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sosIgnore == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type raises
      // ClassCastException here.
      return new ActivityDssosBinding((FrameLayout) rootView, ripple, sosIgnore);
    }
    // Reached only by a break, with id still holding the failed lookup; e.g. ripple found but
    // sosIgnore null leaves id at 2131363017, whose resource name ends the message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Gives this path the return the language requires of every path.
    return null;
  }
}
