/*
 * Binds a FrameLayout-rooted layout with two TextViews, two Buttons and an inner FrameLayout to
 * fields the caller reads directly. inflate, with or without a parent, produces the tree and
 * passes it to bind. bind finds the five views in declaration order and only then calls the
 * constructor, so a returned binding never has a null field. Any absent view stops the lookups at
 * that point, and its id, resolved to a resource name, becomes the error message.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsupdateAvailableBinding implements ViewBinding {
  /**
   * The outer root handed out by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final Button goUpdateBtn;

  @NonNull
  public final Button tellMeLaterBtn;

  /**
   * A FrameLayout found by id below the root; it is a separate view from rootView even though both
   * share the type.
   */
  @NonNull
  public final FrameLayout updateScreen;

  @NonNull
  public final TextView yourVersion;

  private ActivityDsupdateAvailableBinding(@NonNull FrameLayout rootView,
      @NonNull TextView currentVersion, @NonNull Button goUpdateBtn, @NonNull Button tellMeLaterBtn,
      @NonNull FrameLayout updateScreen, @NonNull TextView yourVersion) {
    this.rootView = rootView;
    this.currentVersion = currentVersion;
    this.goUpdateBtn = goUpdateBtn;
    this.tellMeLaterBtn = tellMeLaterBtn;
    this.updateScreen = updateScreen;
    this.yourVersion = yourVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsupdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsupdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, is returned; parent still supplies layout
    // params when given.
    View root = inflater.inflate(2131558466, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsupdateAvailableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362209;
      TextView currentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = 2131362429;
      Button goUpdateBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (goUpdateBtn == null) {
        break missingId;
      }

      id = 2131363106;
      Button tellMeLaterBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tellMeLaterBtn == null) {
        break missingId;
      }

      id = 2131363187;
      // Only a child view is searched here, so this lookup does not return rootView itself even
      // though both are FrameLayouts.
      FrameLayout updateScreen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (updateScreen == null) {
        break missingId;
      }

      id = 2131363251;
      TextView yourVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourVersion == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ActivityDsupdateAvailableBinding((FrameLayout) rootView, currentVersion, goUpdateBtn,
          tellMeLaterBtn, updateScreen, yourVersion);
    }
    // E.g. with every view but yourVersion present, id is 2131363251 here and that view's resource
    // name is reported.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Completes the method's return paths as the language requires.
    return null;
  }
}
