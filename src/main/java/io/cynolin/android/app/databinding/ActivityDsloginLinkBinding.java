/*
 * Binds the login-link layout, rooted in a LinearLayout, to a FloatingActionButton action and two
 * TextInputEditText fields for email and password. inflate inflates the layout and passes the root
 * to bind. bind resolves the three children in order and either builds the binding or reports the
 * first missing one.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsloginLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton DSLoginLinkBtnAction;

  @NonNull
  public final TextInputEditText DSLoginLinkEmail;

  @NonNull
  public final TextInputEditText DSLoginLinkPassword;

  /**
   * Reachable only through bind, which passes views it has already checked for null.
   */
  private ActivityDsloginLinkBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton DSLoginLinkBtnAction,
      @NonNull TextInputEditText DSLoginLinkEmail, @NonNull TextInputEditText DSLoginLinkPassword) {
    this.rootView = rootView;
    this.DSLoginLinkBtnAction = DSLoginLinkBtnAction;
    this.DSLoginLinkEmail = DSLoginLinkEmail;
    this.DSLoginLinkPassword = DSLoginLinkPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsloginLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsloginLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters during inflation and attached to only afterwards.
    // That step requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(2131558448, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsloginLinkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and a null result breaks out with id holding that lookup's id.
    // For example, if the action button is found but DSLoginLinkEmail is not, the password field
    // is never looked up and the message names the email field's resource.
    missingId: {
      id = 2131361815;
      FloatingActionButton DSLoginLinkBtnAction =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLinkBtnAction == null) {
        break missingId;
      }

      id = 2131361816;
      TextInputEditText DSLoginLinkEmail =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLinkEmail == null) {
        break missingId;
      }

      id = 2131361817;
      TextInputEditText DSLoginLinkPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLinkPassword == null) {
        break missingId;
      }

      // All three views were found. The cast requires the root to be a LinearLayout.
      return new ActivityDsloginLinkBinding((LinearLayout) rootView, DSLoginLinkBtnAction,
          DSLoginLinkEmail, DSLoginLinkPassword);
    }
    // The resource name of the missing id becomes part of the message passed to throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
