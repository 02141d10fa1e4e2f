/*
 * Wraps the custom_dialog layout. bind finds a content text, negative, neutral and positive
 * material buttons, and a title text under a FrameLayout root, and builds an object exposing them
 * once all five are present. Both inflate overloads inflate R.layout.custom_dialog and pass the
 * root to bind, which reports the first missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.cynolin.android.app.R;
import com.google.android.material.button.MaterialButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class CustomDialogBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final TextView content;

  @NotNull
  public final MaterialButton negativeButton;

  @NotNull
  public final MaterialButton neutralButton;

  @NotNull
  public final MaterialButton positive;

  @NotNull
  public final TextView title;

  private CustomDialogBinding(@NotNull FrameLayout rootView, @NotNull TextView content,
      @NotNull MaterialButton negativeButton, @NotNull MaterialButton neutralButton,
      @NotNull MaterialButton positive, @NotNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negativeButton = negativeButton;
    this.neutralButton = neutralButton;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static CustomDialogBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static CustomDialogBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so bind works on the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static CustomDialogBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // The three buttons are checked between the two texts in this order. So if the title and a
    // button are both missing, the button's id is the one reported.
    missingId: {
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The qualified R here is the same class as the imported R, so all five ids come from one
      // resource table.
      id = io.cynolin.android.app.R.id.negative_button;
      MaterialButton negativeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = io.cynolin.android.app.R.id.neutral_button;
      MaterialButton neutralButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (neutralButton == null) {
        break missingId;
      }

      id = io.cynolin.android.app.R.id.positive;
      MaterialButton positive = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new CustomDialogBinding((FrameLayout) rootView, content, negativeButton, neutralButton,
          positive, title);
    }
    // Reached only through a break, when id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
