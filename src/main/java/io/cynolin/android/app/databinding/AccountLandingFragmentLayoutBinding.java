/*
 * Holds typed references to the views of the account_landing_fragment_layout layout so callers
 * reach them without repeated id lookups. Either inflate overload creates the layout's root and
 * hands it to bind. bind can also be called directly on a root inflated elsewhere. It resolves
 * fifteen child views by id and passes them, with the root, to the private constructor. Every
 * field is final and set once, so each reference stays tied to the single root that getRoot
 * returns.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountLandingFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout basicData;

  @NonNull
  public final ImageButton closeActivity;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerPremium;

  @NonNull
  public final MaterialCardView editMyProfile;

  @NonNull
  public final MaterialCardView editMyVehicles;

  @NonNull
  public final LinearLayout editSettings;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final TextView fullname;

  @NonNull
  public final LinearLayout getPremium;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final LinearLayout myRecordings;

  @NonNull
  public final MaterialCardView myReferrals;

  @NonNull
  public final LinearLayout premiumBadge;

  @NonNull
  public final MaterialCardView profileHeaderCard;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The parameter order
   * must match the argument list in bind's return statement, since several arguments share a type
   * and a swap would still compile.
   */
  private AccountLandingFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout basicData, @NonNull ImageButton closeActivity,
      @NonNull View dividerPremium, @NonNull MaterialCardView editMyProfile,
      @NonNull MaterialCardView editMyVehicles, @NonNull LinearLayout editSettings,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull TextView fullname,
      @NonNull LinearLayout getPremium, @NonNull CircleImageView imgProfile,
      @NonNull SpinKitView loading, @NonNull LinearLayout myRecordings,
      @NonNull MaterialCardView myReferrals, @NonNull LinearLayout premiumBadge,
      @NonNull MaterialCardView profileHeaderCard) {
    this.rootView = rootView;
    this.basicData = basicData;
    this.closeActivity = closeActivity;
    this.dividerPremium = dividerPremium;
    this.editMyProfile = editMyProfile;
    this.editMyVehicles = editMyVehicles;
    this.editSettings = editSettings;
    this.fragmentContainerView = fragmentContainerView;
    this.fullname = fullname;
    this.getPremium = getPremium;
    this.imgProfile = imgProfile;
    this.loading = loading;
    this.myRecordings = myRecordings;
    this.myReferrals = myReferrals;
    this.premiumBadge = premiumBadge;
    this.profileHeaderCard = profileHeaderCard;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so
   * callers need no cast; repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLandingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root takes no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLandingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given, so the parent only supplies layout
    // parameters and the call returns the layout's own root rather than the parent, which is the
    // view bind has to receive.
    View root = inflater.inflate(R.layout.account_landing_fragment_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so the returned binding's root already sits in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLandingFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // The success path returns from inside this labeled block, so control reaches the code after
    // it only through one of the breaks, with id still holding the value of the failed lookup.
    missingId: {
      id = R.id.basic_data;
      // findChildViewById is generic, so its result is cast to ConstraintLayout on assignment; a
      // view of another class under this id throws ClassCastException here instead of breaking
      // out.
      ConstraintLayout basicData = ViewBindings.findChildViewById(rootView, id);
      if (basicData == null) {
        break missingId;
      }

      id = R.id.close_activity;
      ImageButton closeActivity = ViewBindings.findChildViewById(rootView, id);
      if (closeActivity == null) {
        break missingId;
      }

      id = R.id.divider_premium;
      View dividerPremium = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremium == null) {
        break missingId;
      }

      id = R.id.edit_my_profile;
      MaterialCardView editMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (editMyProfile == null) {
        break missingId;
      }

      id = R.id.edit_my_vehicles;
      MaterialCardView editMyVehicles = ViewBindings.findChildViewById(rootView, id);
      if (editMyVehicles == null) {
        break missingId;
      }

      id = R.id.edit_settings;
      LinearLayout editSettings = ViewBindings.findChildViewById(rootView, id);
      if (editSettings == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.fullname;
      TextView fullname = ViewBindings.findChildViewById(rootView, id);
      if (fullname == null) {
        break missingId;
      }

      id = R.id.get_premium;
      LinearLayout getPremium = ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.img_profile;
      CircleImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.my_recordings;
      LinearLayout myRecordings = ViewBindings.findChildViewById(rootView, id);
      if (myRecordings == null) {
        break missingId;
      }

      id = R.id.my_referrals;
      MaterialCardView myReferrals = ViewBindings.findChildViewById(rootView, id);
      if (myReferrals == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      LinearLayout premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.profileHeaderCard;
      MaterialCardView profileHeaderCard = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderCard == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's top
      // element to be a ConstraintLayout; any other root type throws ClassCastException instead of
      // reporting a missing id.
      return new AccountLandingFragmentLayoutBinding((ConstraintLayout) rootView, basicData,
          closeActivity, dividerPremium, editMyProfile, editMyVehicles, editSettings,
          fragmentContainerView, fullname, getPremium, imgProfile, loading, myRecordings,
          myReferrals, premiumBadge, profileHeaderCard);
    }
    // getResourceName turns the integer id into a name of the form package:id/entry. For example,
    // if the close_activity lookup failed, the message ends in id/close_activity instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
