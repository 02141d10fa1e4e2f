/*
 * Holds typed references to the views in the group info layout. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, then hands the root to bind. bind
 * looks up 16 required child views by id, in a fixed order. The first one that is missing ends the
 * lookup and raises a NullPointerException that carries that id's resource name. Only a fully
 * resolved set of views reaches the private constructor, and the root must be a CoordinatorLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * A view-binding for the {@code group_info_fragment_layout} layout file.
 */
public final class GroupInfoFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the layout root itself, not one of the
   * looked-up children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView cardDescription;

  @NonNull
  public final ImageButton closeActivity;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton enterGroupBtn;

  @NonNull
  public final ImageView groupAvatarHeader;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final MaterialButton joinGroupBtn;

  @NonNull
  public final TextView partnerQuantity;

  @NonNull
  public final LinearLayout privateGroup;

  @NonNull
  public final ImageButton shareGroup;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Filled from the id toolbar_layout, which is the only underscored id among the lookups.
   */
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which passes only non-null views. This is what
   * makes every public field safe to read without a null check.
   */
  private GroupInfoFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView cardDescription,
      @NonNull ImageButton closeActivity, @NonNull TextView descriptionText,
      @NonNull MaterialButton enterGroupBtn, @NonNull ImageView groupAvatarHeader,
      @NonNull TextView groupName, @NonNull MaterialButton joinGroupBtn,
      @NonNull TextView partnerQuantity, @NonNull LinearLayout privateGroup,
      @NonNull ImageButton shareGroup, @NonNull TextView statusMessage, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull CircleImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardDescription = cardDescription;
    this.closeActivity = closeActivity;
    this.descriptionText = descriptionText;
    this.enterGroupBtn = enterGroupBtn;
    this.groupAvatarHeader = groupAvatarHeader;
    this.groupName = groupName;
    this.joinGroupBtn = joinGroupBtn;
    this.partnerQuantity = partnerQuantity;
    this.privateGroup = privateGroup;
    this.shareGroup = shareGroup;
    this.statusMessage = statusMessage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated with no parent to resolve its layout
    // parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand, so the binding's root is always
    // the layout root and never the parent. If attachToParent is true, parent must be non-null, or
    // addView fails.
    View root = inflater.inflate(R.layout.group_info_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.appBar;
      // Searches the views below rootView for the id, and a null result is treated as a missing
      // view.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      MaterialCardView cardDescription = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.closeActivity;
      ImageButton closeActivity = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeActivity == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.enterGroupBtn;
      MaterialButton enterGroupBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (enterGroupBtn == null) {
        break missingId;
      }

      id = R.id.groupAvatarHeader;
      ImageView groupAvatarHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarHeader == null) {
        break missingId;
      }

      id = R.id.groupName;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.joinGroupBtn;
      MaterialButton joinGroupBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (joinGroupBtn == null) {
        break missingId;
      }

      id = R.id.partnerQuantity;
      TextView partnerQuantity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerQuantity == null) {
        break missingId;
      }

      id = R.id.privateGroup;
      LinearLayout privateGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privateGroup == null) {
        break missingId;
      }

      id = R.id.shareGroup;
      ImageButton shareGroup = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      CircleImageView userAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casts the root to CoordinatorLayout. A root of any other type throws ClassCastException
      // here, after all the lookups have succeeded.
      return new GroupInfoFragmentLayoutBinding((CoordinatorLayout) rootView, appBar,
          cardDescription, closeActivity, descriptionText, enterGroupBtn, groupAvatarHeader,
          groupName, joinGroupBtn, partnerQuantity, privateGroup, shareGroup, statusMessage,
          toolbar, toolbarLayout, userAvatar, userName);
    }
    // Turns the numeric id into its full resource name, so the error message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Runs only if throwNullPointer returns normally, and it gives the non-null method a null
    // result.
    return null;
  }
}
