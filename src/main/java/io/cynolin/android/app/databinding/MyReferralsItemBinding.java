/*
 * Holds one referral list item: a MaterialCardView root with a CircleImageView under imgProfile
 * and a text view under userFullName. inflate produces the card and calls bind. bind resolves both
 * children in that order and returns a holder only when each one is found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class MyReferralsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as CircleImageView from the circleimageview library, so bind's assignment throws
   * ClassCastException if the layout puts a plain ImageView under imgProfile.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final TextView userFullName;

  private MyReferralsItemBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView imgProfile, @NonNull TextView userFullName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.userFullName = userFullName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyReferralsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyReferralsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the card itself rather than parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.my_referrals_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyReferralsItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.imgProfile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      return new MyReferralsItemBinding((MaterialCardView) rootView, imgProfile, userFullName);
    }
    // For example, a layout lacking userFullName leaves id at that ID, and getResourceName gives
    // its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
