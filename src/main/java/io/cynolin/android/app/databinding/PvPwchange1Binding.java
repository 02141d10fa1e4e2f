/*
 * Binds the three required views of the pv_pwchange_1 layout, whose root is a NestedScrollView.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up the button,
 * the text input and the text view in that order and returns an instance only when all three
 * exist. Otherwise it reports the first missing id by name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code pv_pwchange_1.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class PvPwchange1Binding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Binds {@code R.id.btnContinue} to its view.
   */
  public final MaterialButton btnContinue;

  /**
   * Binds {@code R.id.currentPassword} to its view.
   */
  public final TextInputEditText currentPassword;

  /**
   * Binds {@code R.id.reset_password} to its view.
   */
  public final TextView resetPassword;

  private PvPwchange1Binding(NestedScrollView rootView, MaterialButton btnContinue,
      TextInputEditText currentPassword, TextView resetPassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.currentPassword = currentPassword;
    this.resetPassword = resetPassword;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static PvPwchange1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PvPwchange1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated NestedScrollView itself.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pv_pwchange_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PvPwchange1Binding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the first missing
    // view. With btnContinue present and currentPassword absent, the message names
    // currentPassword.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.currentPassword;
      TextInputEditText currentPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      id = R.id.reset_password;
      TextView resetPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new PvPwchange1Binding((NestedScrollView) rootView, btnContinue, currentPassword,
          resetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
