/*
 * Binds the panikey_wizard_advices layout: a ConstraintLayout root holding a description TextView,
 * an ImageView under img_container and a title TextView. inflate creates the tree and bind looks
 * up the three children in that order. bind constructs the binding only when all three exist and
 * otherwise reports the first missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanikeyWizardAdvicesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after each lookup has returned a view.
   */
  private PanikeyWizardAdvicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imgContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imgContainer = imgContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanikeyWizardAdvicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanikeyWizardAdvicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root that bind needs. A true
    // attachToParent then adds the root by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.panikey_wizard_advices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanikeyWizardAdvicesBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each lookup, a break carries the failing id out of the block.
    // For example, description found but img_container missing yields a message naming
    // img_container, and title is not checked.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_container;
      // A view with img_container that is not an ImageView throws ClassCastException here rather
      // than reaching the missing-id message.
      ImageView imgContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PanikeyWizardAdvicesBinding((ConstraintLayout) rootView, description, imgContainer,
          title);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
