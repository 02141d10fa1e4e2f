/*
 * Binds the content_dsregister layout, rooted at a LinearLayout, to fields for its two buttons,
 * logo, a nested layout, a circular progress bar, a loading overlay view and four text inputs.
 * inflate creates the tree and delegates to bind, which looks up all ten children by id in a fixed
 * order. Construction happens only after every lookup succeeds. The first missing child ends the
 * search, and its resource name goes into the error message.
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

import com.google.android.material.textfield.TextInputEditText;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsregisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignin;

  @NonNull
  public final Button doRegister;

  @NonNull
  public final ImageView dsLogo;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final CircularProgressBar loadingCircle;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted without
   * a cast.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextInputEditText regEmail;

  @NonNull
  public final TextInputEditText regFullname;

  @NonNull
  public final TextInputEditText regPassword;

  @NonNull
  public final TextInputEditText regPhone;

  /**
   * Called only by bind with ten non-null children, so each public field is filled once and never
   * reassigned.
   */
  private ContentDsregisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignin,
      @NonNull Button doRegister, @NonNull ImageView dsLogo, @NonNull LinearLayout linearLayout6,
      @NonNull CircularProgressBar loadingCircle, @NonNull View loadingView,
      @NonNull TextInputEditText regEmail, @NonNull TextInputEditText regFullname,
      @NonNull TextInputEditText regPassword, @NonNull TextInputEditText regPhone) {
    this.rootView = rootView;
    this.btnSignin = btnSignin;
    this.doRegister = doRegister;
    this.dsLogo = dsLogo;
    this.linearLayout6 = linearLayout6;
    this.loadingCircle = loadingCircle;
    this.loadingView = loadingView;
    this.regEmail = regEmail;
    this.regFullname = regFullname;
    this.regPassword = regPassword;
    this.regPhone = regPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree whose root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, so root is always the layout's top view; parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.content_dsregister, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsregisterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup underway. When one fails, the break leaves it set, so for a
    // layout lacking regPassword the message names that entry and regPhone is never searched.
    int id;
    missingId: {
      id = R.id.btnSignin;
      Button btnSignin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignin == null) {
        break missingId;
      }

      id = R.id.doRegister;
      Button doRegister = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doRegister == null) {
        break missingId;
      }

      id = R.id.ds_logo;
      ImageView dsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.loadingCircle;
      // The cast expects the CircularProgressBar class from the imported library; a different view
      // with this id throws ClassCastException.
      CircularProgressBar loadingCircle = (CircularProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingCircle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // No cast: any view found with this id satisfies the lookup.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.regEmail;
      TextInputEditText regEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (regEmail == null) {
        break missingId;
      }

      id = R.id.regFullname;
      TextInputEditText regFullname = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (regFullname == null) {
        break missingId;
      }

      id = R.id.regPassword;
      TextInputEditText regPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (regPassword == null) {
        break missingId;
      }

      id = R.id.regPhone;
      TextInputEditText regPhone = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (regPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws here even though every
      // child was found.
      return new ContentDsregisterBinding((LinearLayout) rootView, btnSignin, doRegister, dsLogo,
          linearLayout6, loadingCircle, loadingView, regEmail, regFullname, regPassword, regPhone);
    }
    // Only reached via a break; converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Ensures a return on every path; bind returns null only if the helper call returns.
    return null;
  }
}
