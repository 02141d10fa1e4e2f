/*
 * Binds the last-step login layout, rooted in a LinearLayout, to its back, login and lost-password
 * MaterialButtons, email and password TextInputEditText fields, a full-name TextView and a
 * CircleImageView profile picture. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the seven children in declaration order and either constructs the binding or
 * stops at the first one missing and reports its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsloginLastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton DSLoginLastBtnBack;

  @NonNull
  public final MaterialButton DSLoginLastBtnLogin;

  @NonNull
  public final TextInputEditText DSLoginLastEmail;

  @NonNull
  public final TextView DSLoginLastFullname;

  @NonNull
  public final MaterialButton DSLoginLastLostPwd;

  @NonNull
  public final TextInputEditText DSLoginLastPassword;

  @NonNull
  public final CircleImageView imgProfile;

  /**
   * Only bind calls this constructor, after confirming all seven views exist, so none of the
   * public fields is ever null on a built instance.
   */
  private ActivityDsloginLastBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton DSLoginLastBtnBack, @NonNull MaterialButton DSLoginLastBtnLogin,
      @NonNull TextInputEditText DSLoginLastEmail, @NonNull TextView DSLoginLastFullname,
      @NonNull MaterialButton DSLoginLastLostPwd,
      @NonNull TextInputEditText DSLoginLastPassword, @NonNull CircleImageView imgProfile) {
    this.rootView = rootView;
    this.DSLoginLastBtnBack = DSLoginLastBtnBack;
    this.DSLoginLastBtnLogin = DSLoginLastBtnLogin;
    this.DSLoginLastEmail = DSLoginLastEmail;
    this.DSLoginLastFullname = DSLoginLastFullname;
    this.DSLoginLastLostPwd = DSLoginLastLostPwd;
    this.DSLoginLastPassword = DSLoginLastPassword;
    this.imgProfile = imgProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsloginLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsloginLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the view is not attached during inflation. If
    // attachToParent is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(2131558447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsloginLastBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the labeled block with id still set to the id just searched.
    // For example, if the back and login buttons are found but DSLoginLastEmail is not, the block
    // exits with the email field's id. The two views already found are discarded and no binding is
    // built.
    missingId: {
      id = 2131361809;
      MaterialButton DSLoginLastBtnBack =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastBtnBack == null) {
        break missingId;
      }

      id = 2131361810;
      MaterialButton DSLoginLastBtnLogin =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastBtnLogin == null) {
        break missingId;
      }

      id = 2131361811;
      TextInputEditText DSLoginLastEmail =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastEmail == null) {
        break missingId;
      }

      id = 2131361812;
      TextView DSLoginLastFullname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastFullname == null) {
        break missingId;
      }

      id = 2131361813;
      MaterialButton DSLoginLastLostPwd =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastLostPwd == null) {
        break missingId;
      }

      id = 2131361814;
      TextInputEditText DSLoginLastPassword =
          (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (DSLoginLastPassword == null) {
        break missingId;
      }

      id = 2131362494;
      // findChildViewById returns a View, so the found view must actually be a CircleImageView or
      // this cast throws ClassCastException.
      CircleImageView imgProfile = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The layout root must be a LinearLayout for this
      // cast.
      return new ActivityDsloginLastBinding((LinearLayout) rootView, DSLoginLastBtnBack,
          DSLoginLastBtnLogin, DSLoginLastEmail, DSLoginLastFullname, DSLoginLastLostPwd,
          DSLoginLastPassword, imgProfile);
    }
    // The failing id from the block is turned into a resource name so that the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // The method declares a return value, so this path needs one. Null comes back only if
    // throwNullPointer returns.
    return null;
  }
}
