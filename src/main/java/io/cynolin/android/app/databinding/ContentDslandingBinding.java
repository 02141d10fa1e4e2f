/*
 * Gives typed access to the seven child views of the content_dslanding layout, whose root is a
 * ConstraintLayout. Both inflate overloads funnel into bind, which finds each child by id in a
 * fixed order and builds the binding only if all of them are present. Otherwise bind reports the
 * first missing id by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDslandingBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so that view must be a ConstraintLayout; getRoot hands back
   * this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final ImageView dsLogo;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout6;

  private ContentDslandingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
      @NonNull Button btnRegister, @NonNull ImageView dsLogo, @NonNull TextInputEditText email,
      @NonNull TextInputLayout inputLayout, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout6) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRegister = btnRegister;
    this.dsLogo = dsLogo;
    this.email = email;
    this.inputLayout = inputLayout;
    this.linearLayout = linearLayout;
    this.linearLayout6 = linearLayout6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDslandingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root carries no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDslandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the returned root is always the layout root; a
    // supplied parent only shapes its layout params.
    View root = inflater.inflate(R.layout.content_dslanding, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDslandingBinding bind(@NonNull View rootView) {
    // The id of the current lookup. A failed lookup breaks out with it unchanged, so the error
    // names the exact missing view: if btnContinue and btnRegister are found but ds_logo is not,
    // id stays R.id.ds_logo.
    int id;
    missingId: {
      id = R.id.btnContinue;
      // findChildViewById searches the root's descendants, not the root itself. A view with this
      // id but a different class makes the cast throw.
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ds_logo;
      ImageView dsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsLogo == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      return new ContentDslandingBinding((ConstraintLayout) rootView, btnContinue, btnRegister,
          dsLogo, email, inputLayout, linearLayout, linearLayout6);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Keeps every path returning a value; reached only if the helper call returns.
    return null;
  }
}
