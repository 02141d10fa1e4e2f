/*
 * Binds the content_dsrecover layout, a ConstraintLayout holding one button and one text input,
 * exposed as final fields. inflate builds the tree and hands it to bind, which resolves both ids,
 * throws a NullPointerException naming the first missing one, and otherwise returns the binding
 * whose getRoot gives the ConstraintLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

public final class ContentDsrecoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button recButton;

  @NonNull
  public final TextInputEditText recEmail;

  private ContentDsrecoverBinding(@NonNull ConstraintLayout rootView, @NonNull Button recButton,
      @NonNull TextInputEditText recEmail) {
    this.rootView = rootView;
    this.recButton = recButton;
    this.recEmail = recEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsrecoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsrecoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params without taking the view; it must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.content_dsrecover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsrecoverBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // recButton is looked up before recEmail, so if both are missing only recButton is named; the
    // root is cast only after both are found.
    missingId: {
      id = R.id.recButton;
      Button recButton = rootView.findViewById(id);
      if (recButton == null) {
        break missingId;
      }

      id = R.id.recEmail;
      TextInputEditText recEmail = rootView.findViewById(id);
      if (recEmail == null) {
        break missingId;
      }

      return new ContentDsrecoverBinding((ConstraintLayout) rootView, recButton, recEmail);
    }
    // id holds whichever lookup failed, and getResourceName renders it as a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
