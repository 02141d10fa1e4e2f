/*
 * Binds the continue button and two text inputs of the pv_pwchange_2 layout, under a
 * NestedScrollView root. The inflate overloads differ only in whether a parent is supplied and
 * attached, and both end in bind. bind checks the three ids in order and builds the instance when
 * all are present. Otherwise it reports the first absent id by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code pv_pwchange_2.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class PvPwchange2Binding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Binds {@code R.id.btnContinue} to its view.
   */
  public final MaterialButton btnContinue;

  /**
   * Binds {@code R.id.newPassword} to its view.
   */
  public final TextInputEditText newPassword;

  /**
   * Binds {@code R.id.newPasswordConfirm} to its view.
   */
  public final TextInputEditText newPasswordConfirm;

  private PvPwchange2Binding(NestedScrollView rootView, MaterialButton btnContinue,
      TextInputEditText newPassword, TextInputEditText newPasswordConfirm) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.newPassword = newPassword;
    this.newPasswordConfirm = newPasswordConfirm;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent layout parameters are applied and the root is
   * left unattached.
   */
  public static PvPwchange2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PvPwchange2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pv_pwchange_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No view is optional here. A single null lookup abandons the rest, so a layout that drops
   * newPasswordConfirm fails even when the other two views exist.
   */
  public static PvPwchange2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.newPassword;
      TextInputEditText newPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirm;
      TextInputEditText newPasswordConfirm =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirm == null) {
        break missingId;
      }

      return new PvPwchange2Binding((NestedScrollView) rootView, btnContinue, newPassword,
          newPasswordConfirm);
    }
    // Builds the message from the id left by the last assignment before the break, e.g. the
    // newPassword entry when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
