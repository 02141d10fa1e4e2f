/*
 * Collects the views of the login and registration screen into one typed holder under a
 * ConstraintLayout root. These are the text inputs, the action buttons, the form containers, a
 * background video view, a logo area and a loading frame. inflate produces the tree and forwards
 * it to bind. bind resolves twenty children by ID, one after another, and creates the holder only
 * when every one of them is found. Callers then read the public final fields directly; nothing in
 * the holder changes after construction.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;
import io.cynolin.android.app.presentation.loginOrRegisterActivity.ScalableVideoView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LoginOrRegisterActivityLayoutBinding implements ViewBinding {
  /**
   * Private, so it is reached only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText accountCreateEmail;

  @NonNull
  public final TextInputEditText accountCreateFullName;

  @NonNull
  public final TextInputEditText accountCreatePassword;

  @NonNull
  public final MaterialButton alreadyHasAccount;

  /**
   * bind assigns the found view to this type, so a view of another class under background_video
   * fails there with ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final ScalableVideoView backgroundVideo;

  @NonNull
  public final MaterialButton continueAuth;

  @NonNull
  public final LinearLayout continueLogin;

  @NonNull
  public final MaterialButton continuePreAuth;

  @NonNull
  public final MaterialButton continueRegister;

  @NonNull
  public final LinearLayout createAccount;

  @NonNull
  public final MaterialButton forgotPassword;

  @NonNull
  public final MaterialCardView formPlaceholder;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final TextInputEditText login;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final MaterialButton notMe;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText userEmail;

  /**
   * Takes the twenty children in the same order, alphabetical by ID, that bind looks them up in.
   * Neighbouring arguments of the same type, such as accountCreateEmail, accountCreateFullName and
   * accountCreatePassword, can be swapped without a compile error, so any edit must keep both
   * orders in step.
   */
  private LoginOrRegisterActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accountCreateEmail,
      @NonNull TextInputEditText accountCreateFullName,
      @NonNull TextInputEditText accountCreatePassword, @NonNull MaterialButton alreadyHasAccount,
      @NonNull ScalableVideoView backgroundVideo, @NonNull MaterialButton continueAuth,
      @NonNull LinearLayout continueLogin, @NonNull MaterialButton continuePreAuth,
      @NonNull MaterialButton continueRegister, @NonNull LinearLayout createAccount,
      @NonNull MaterialButton forgotPassword, @NonNull MaterialCardView formPlaceholder,
      @NonNull ImageView imageView, @NonNull FrameLayout loading, @NonNull TextInputEditText login,
      @NonNull LinearLayout loginForm, @NonNull LinearLayout logoContainer,
      @NonNull MaterialButton notMe, @NonNull TextInputEditText password,
      @NonNull TextInputEditText userEmail) {
    // Plain field assignments; no view is changed, so constructing the holder has no effect on the
    // tree.
    this.rootView = rootView;
    this.accountCreateEmail = accountCreateEmail;
    this.accountCreateFullName = accountCreateFullName;
    this.accountCreatePassword = accountCreatePassword;
    this.alreadyHasAccount = alreadyHasAccount;
    this.backgroundVideo = backgroundVideo;
    this.continueAuth = continueAuth;
    this.continueLogin = continueLogin;
    this.continuePreAuth = continuePreAuth;
    this.continueRegister = continueRegister;
    this.createAccount = createAccount;
    this.forgotPassword = forgotPassword;
    this.formPlaceholder = formPlaceholder;
    this.imageView = imageView;
    this.loading = loading;
    this.login = login;
    this.loginForm = loginForm;
    this.logoContainer = logoContainer;
    this.notMe = notMe;
    this.password = password;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding's View-returning getRoot with a ConstraintLayout return type, so
    // callers can use ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static LoginOrRegisterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOrRegisterActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while still returning the root itself to bind.
    View root = inflater.inflate(R.layout.login_or_register_activity_layout, parent, false);
    // Requires a non-null parent when true; addView places the root as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOrRegisterActivityLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters, and the first missing ID
      // stops the search. For example, a layout missing both login and not_me reports only login.
      id = R.id.account_create_email;
      TextInputEditText accountCreateEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateEmail == null) {
        break missingId;
      }

      id = R.id.account_create_full_name;
      TextInputEditText accountCreateFullName = ViewBindings.findChildViewById(rootView, id);
      if (accountCreateFullName == null) {
        break missingId;
      }

      id = R.id.account_create_password;
      TextInputEditText accountCreatePassword = ViewBindings.findChildViewById(rootView, id);
      if (accountCreatePassword == null) {
        break missingId;
      }

      id = R.id.already_has_account;
      MaterialButton alreadyHasAccount = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHasAccount == null) {
        break missingId;
      }

      id = R.id.background_video;
      ScalableVideoView backgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (backgroundVideo == null) {
        break missingId;
      }

      id = R.id.continue_auth;
      MaterialButton continueAuth = ViewBindings.findChildViewById(rootView, id);
      if (continueAuth == null) {
        break missingId;
      }

      id = R.id.continue_login;
      LinearLayout continueLogin = ViewBindings.findChildViewById(rootView, id);
      if (continueLogin == null) {
        break missingId;
      }

      id = R.id.continue_pre_auth;
      MaterialButton continuePreAuth = ViewBindings.findChildViewById(rootView, id);
      if (continuePreAuth == null) {
        break missingId;
      }

      id = R.id.continue_register;
      MaterialButton continueRegister = ViewBindings.findChildViewById(rootView, id);
      if (continueRegister == null) {
        break missingId;
      }

      id = R.id.create_account;
      LinearLayout createAccount = ViewBindings.findChildViewById(rootView, id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      MaterialButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.form_placeholder;
      MaterialCardView formPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (formPlaceholder == null) {
        break missingId;
      }

      // This ID is written in camel case while its neighbours use underscores; the R field name
      // follows the layout's android:id exactly, so renaming only one side breaks the build.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      TextInputEditText login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_form;
      LinearLayout loginForm = ViewBindings.findChildViewById(rootView, id);
      if (loginForm == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.not_me;
      MaterialButton notMe = ViewBindings.findChildViewById(rootView, id);
      if (notMe == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextInputEditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires a ConstraintLayout root, and the arguments
      // follow the constructor's order exactly.
      return new LoginOrRegisterActivityLayoutBinding((ConstraintLayout) rootView,
          accountCreateEmail, accountCreateFullName, accountCreatePassword, alreadyHasAccount,
          backgroundVideo, continueAuth, continueLogin, continuePreAuth, continueRegister,
          createAccount, forgotPassword, formPlaceholder, imageView, loading, login, loginForm,
          logoContainer, notMe, password, userEmail);
    }
    // id was last assigned just before the failing lookup, so getResourceName turns that ID into
    // its package-qualified name. For example, a missing user_email yields a message ending in
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
