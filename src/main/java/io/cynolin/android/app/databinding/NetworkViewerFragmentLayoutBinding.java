/*
 * Binds the views of network_viewer_fragment_layout, whose CoordinatorLayout root contains, among
 * others, an AppBarLayout, two FragmentContainerViews, two FloatingActionButtons, a nested
 * CoordinatorLayout, a MaterialCardView, and several buttons, images and layouts. bind performs
 * eighteen id lookups in field order and builds the binding only when each one succeeds.
 * fragmentRoot needs no lookup because it is the root itself. On the first failed lookup bind
 * stops and reports that view's resource name, and the inflate overloads route every freshly
 * inflated tree through the same bind.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NetworkViewerFragmentLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as fragmentRoot, so both fields refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton alert;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageButton chat;

  @NonNull
  public final FrameLayout controls;

  /**
   * Typed as plain View, so any widget carrying this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView entityName;

  /**
   * Filled from the root view itself rather than an id lookup, so it always equals getRoot() and
   * can never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout fragmentRoot;

  @NonNull
  public final CircleImageView groupAvatar;

  @NonNull
  public final LinearLayout groupInfoContainer;

  @NonNull
  public final ImageView groups;

  @NonNull
  public final FragmentContainerView mainMap;

  /**
   * A CoordinatorLayout found among the root's descendants, distinct from the root
   * CoordinatorLayout held in rootView and fragmentRoot.
   */
  @NonNull
  public final CoordinatorLayout mapBottomSheet;

  @NonNull
  public final FloatingActionButton mapCenter;

  @NonNull
  public final FragmentContainerView mapNavigation;

  @NonNull
  public final MaterialCardView sheetCard;

  @NonNull
  public final LinearLayout sheetContainer;

  @NonNull
  public final ImageView staticView;

  @NonNull
  public final LinearLayout titlePlaceholder;

  @NonNull
  public final ImageButton toHome;

  /**
   * Private constructor taking the root plus nineteen views; only bind calls it, after every
   * lookup has succeeded.
   */
  private NetworkViewerFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton alert, @NonNull AppBarLayout appbar,
      @NonNull ImageButton chat, @NonNull FrameLayout controls, @NonNull View divider,
      @NonNull TextView entityName, @NonNull CoordinatorLayout fragmentRoot,
      @NonNull CircleImageView groupAvatar, @NonNull LinearLayout groupInfoContainer,
      @NonNull ImageView groups, @NonNull FragmentContainerView mainMap,
      @NonNull CoordinatorLayout mapBottomSheet, @NonNull FloatingActionButton mapCenter,
      @NonNull FragmentContainerView mapNavigation, @NonNull MaterialCardView sheetCard,
      @NonNull LinearLayout sheetContainer, @NonNull ImageView staticView,
      @NonNull LinearLayout titlePlaceholder, @NonNull ImageButton toHome) {
    this.rootView = rootView;
    this.alert = alert;
    this.appbar = appbar;
    this.chat = chat;
    this.controls = controls;
    this.divider = divider;
    this.entityName = entityName;
    this.fragmentRoot = fragmentRoot;
    this.groupAvatar = groupAvatar;
    this.groupInfoContainer = groupInfoContainer;
    this.groups = groups;
    this.mainMap = mainMap;
    this.mapBottomSheet = mapBottomSheet;
    this.mapCenter = mapCenter;
    this.mapNavigation = mapNavigation;
    this.sheetCard = sheetCard;
    this.sheetContainer = sheetContainer;
    this.staticView = staticView;
    this.titlePlaceholder = titlePlaceholder;
    this.toHome = toHome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root, not the parent, is returned and bound. When
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.network_viewer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkViewerFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break it names the view that was not
    // found. For example, if alert through entityName are all found but group_avatar is missing,
    // id is group_avatar, the message names it, and the eleven lookups after it never run.
    missingId: {
      id = R.id.alert;
      // A view with this id that is not a FloatingActionButton throws ClassCastException here,
      // which bypasses the missing-id message.
      FloatingActionButton alert = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chat;
      ImageButton chat = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.controls;
      FrameLayout controls = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (controls == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.entityName;
      TextView entityName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (entityName == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException here, after six lookups have succeeded and before the
      // remaining twelve run.
      CoordinatorLayout fragmentRoot = (CoordinatorLayout) rootView;

      id = R.id.group_avatar;
      CircleImageView groupAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_info_container;
      LinearLayout groupInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupInfoContainer == null) {
        break missingId;
      }

      id = R.id.groups;
      ImageView groups = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.main_map;
      FragmentContainerView mainMap = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mainMap == null) {
        break missingId;
      }

      id = R.id.map_bottom_sheet;
      CoordinatorLayout mapBottomSheet = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapBottomSheet == null) {
        break missingId;
      }

      id = R.id.map_center;
      FloatingActionButton mapCenter = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (mapCenter == null) {
        break missingId;
      }

      id = R.id.map_navigation;
      FragmentContainerView mapNavigation = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (mapNavigation == null) {
        break missingId;
      }

      id = R.id.sheet_card;
      MaterialCardView sheetCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (sheetCard == null) {
        break missingId;
      }

      id = R.id.sheet_container;
      LinearLayout sheetContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sheetContainer == null) {
        break missingId;
      }

      id = R.id.static_view;
      ImageView staticView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (staticView == null) {
        break missingId;
      }

      id = R.id.titlePlaceholder;
      LinearLayout titlePlaceholder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      id = R.id.to_home;
      ImageButton toHome = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (toHome == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; the same cast already succeeded for
      // fragmentRoot, so it cannot fail here.
      return new NetworkViewerFragmentLayoutBinding((CoordinatorLayout) rootView, alert, appbar,
          chat, controls, divider, entityName, fragmentRoot, groupAvatar, groupInfoContainer,
          groups, mainMap, mapBottomSheet, mapCenter, mapNavigation, sheetCard, sheetContainer,
          staticView, titlePlaceholder, toHome);
    }
    // Converts the failed integer id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
