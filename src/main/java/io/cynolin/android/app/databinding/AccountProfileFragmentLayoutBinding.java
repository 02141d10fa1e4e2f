/*
 * Binds the account_profile_fragment_layout layout to typed fields for two text inputs, a profile
 * image and a toolbar, with the root held as a CoordinatorLayout. inflate creates the root and
 * delegates to bind. bind looks up the four views in order and builds the binding, or reports the
 * resource name of the first id it could not find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountProfileFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputEditText fullname;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes every argument non-null.
   */
  private AccountProfileFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText email, @NonNull TextInputEditText fullname,
      @NonNull CircleImageView imgProfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.email = email;
    this.fullname = fullname;
    this.imgProfile = imgProfile;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout; the same root instance is
   * returned each time.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountProfileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountProfileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind
    // later casts to CoordinatorLayout.
    View root = inflater.inflate(R.layout.account_profile_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountProfileFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextInputEditText fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root element is not a CoordinatorLayout.
      return new AccountProfileFragmentLayoutBinding((CoordinatorLayout) rootView, email, fullname,
          imgProfile, toolbar);
    }
    // For example, if the toolbar lookup failed, this yields a name ending in id/toolbar for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
