/*
 * Binds the panikey_wizard_found layout: a ConstraintLayout root with a description TextView, an
 * ImageView under img_container, a MaterialButton under pairAndAdd and a title TextView. Either
 * inflate overload builds the tree and hands it to bind. bind looks up the four children in order
 * and constructs the binding only if every one is found; otherwise it reports the first missing
 * id.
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

import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanikeyWizardFoundBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final MaterialButton pairAndAdd;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; bind calls it only after each of the four lookups returned a view.
   */
  private PanikeyWizardFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView imgContainer,
      @NonNull MaterialButton pairAndAdd, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.imgContainer = imgContainer;
    this.pairAndAdd = pairAndAdd;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanikeyWizardFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanikeyWizardFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root, not the parent. With
    // attachToParent true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.panikey_wizard_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanikeyWizardFoundBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id on the first view not found.
    // For example, with description and img_container present but pairAndAdd missing, the message
    // names pairAndAdd and title is never searched.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_container;
      ImageView imgContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.pairAndAdd;
      // A view with pairAndAdd that is not a MaterialButton throws ClassCastException at this cast
      // instead of producing the missing-id message.
      MaterialButton pairAndAdd = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (pairAndAdd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // after all four children were found.
      return new PanikeyWizardFoundBinding((ConstraintLayout) rootView, description, imgContainer,
          pairAndAdd, title);
    }
    // Turns the integer id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
