/*
 * Binds a ConstraintLayout-rooted layout holding two buttons, a LinearLayout block, two TextViews
 * and an ImageView to public final fields. inflate builds the tree from a fixed layout resource
 * and hands it to bind. bind looks up the six views in a fixed order, so the first absent one in
 * that order is the one reported, and the private constructor runs only when all six are present.
 * Fields are set once, so one instance stays tied to one view tree.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDssosfeedBinding implements ViewBinding {
  /**
   * The root view that getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Button btnLate;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ActivityDssosfeedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAnswer,
      @NonNull Button btnLate, @NonNull LinearLayout buttonsBlock, @NonNull TextView description,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAnswer = btnAnswer;
    this.btnLate = btnLate;
    this.buttonsBlock = buttonsBlock;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDssosfeedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's own layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssosfeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the new root; adding it to parent is done
    // by hand, and needs a non-null parent.
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDssosfeedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362090;
      // A null result passes the cast, but a view of another type throws ClassCastException here
      // instead of being reported as missing.
      Button btnAnswer = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAnswer == null) {
        break missingId;
      }

      id = 2131362098;
      Button btnLate = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnLate == null) {
        break missingId;
      }

      id = 2131362117;
      LinearLayout buttonsBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsBlock == null) {
        break missingId;
      }

      id = 2131362228;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The last two ids come from R.id rather than literals; either way id is assigned before
      // each lookup so the message names the right view.
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ActivityDssosfeedBinding((ConstraintLayout) rootView, btnAnswer, btnLate,
          buttonsBlock, description, image, title);
    }
    // E.g. if btnAnswer and btnLate are found but buttonsBlock is not, id is 2131362117 when the
    // break lands here, and that view's resource name goes into the message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Satisfies the language's need for a return on this path.
    return null;
  }
}
