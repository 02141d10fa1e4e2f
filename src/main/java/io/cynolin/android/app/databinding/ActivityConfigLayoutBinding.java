/*
 * Binds the activity_config_layout layout, a screen made mostly of on/off toggles. It exposes
 * twenty SwitchMaterial fields, two RadioGroups, six MaterialRadioButtons, two MaterialButtons, a
 * toolbar and a plain view. inflate creates the root and delegates to bind. bind performs
 * thirty-two lookups in field order, then passes the results to the private constructor. If any
 * lookup returns null, bind stops and reports the resource name of that id instead of building a
 * binding.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and all but rootView are public, so callers read views directly but cannot
 * replace them.
 */
public final class ActivityConfigLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * These four names keep the uppercase start of their ids, such as R.id.CZAlarmOnEnter, unlike
   * fields such as czMoreBtn that are camel-cased from snake_case ids.
   */
  @NonNull
  public final SwitchMaterial CZAlarmOnEnter;

  @NonNull
  public final SwitchMaterial CZAlarmOnZA;

  @NonNull
  public final SwitchMaterial CZEnable;

  @NonNull
  public final SwitchMaterial CZNotifyOnEnter;

  @NonNull
  public final SwitchMaterial autoOpenLastSelectedGroup;

  @NonNull
  public final SwitchMaterial chatAlarmNewMessage;

  @NonNull
  public final SwitchMaterial chatReceiveNotifications;

  /**
   * One of only two MaterialButton fields, with ncMore being the other; any listeners are attached
   * by callers, not by this binding.
   */
  @NonNull
  public final MaterialButton czMoreBtn;

  @NonNull
  public final SwitchMaterial dsHead;

  @NonNull
  public final SwitchMaterial dsShowPtt;

  @NonNull
  public final SwitchMaterial heatCounterOnFloat;

  /**
   * The map style choice spans four fields: the RadioGroup mapStyleConfig and three
   * MaterialRadioButtons bound separately. Code can therefore read the group's checked id or
   * address one button directly.
   */
  @NonNull
  public final MaterialRadioButton mapStyleAutomatic;

  @NonNull
  public final MaterialRadioButton mapStyleAvatarOnly;

  @NonNull
  public final RadioGroup mapStyleConfig;

  @NonNull
  public final MaterialRadioButton mapStyleVehicleOnly;

  @NonNull
  public final MaterialButton ncMore;

  /**
   * Same arrangement as the map style fields: one RadioGroup plus three MaterialRadioButtons. The
   * buttons' ids carry an underscore suffix, such as nightMode_always, which becomes
   * nightModeAlways here.
   */
  @NonNull
  public final RadioGroup nightMode;

  @NonNull
  public final MaterialRadioButton nightModeAlways;

  @NonNull
  public final MaterialRadioButton nightModeAutomatic;

  @NonNull
  public final MaterialRadioButton nightModeDisabled;

  @NonNull
  public final SwitchMaterial sosBroadcast;

  @NonNull
  public final SwitchMaterial sosConfirm;

  @NonNull
  public final SwitchMaterial sosShare;

  @NonNull
  public final SwitchMaterial soundAlarmOnSOS;

  @NonNull
  public final SwitchMaterial spyCameraAutoOpen;

  @NonNull
  public final SwitchMaterial spyCameraNotification;

  @NonNull
  public final SwitchMaterial spyCameraStart;

  @NonNull
  public final SwitchMaterial startOnBoot;

  /**
   * Typed as the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so code that
   * receives it must expect the androidx type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchMaterial useInaccurateLocation;

  @NonNull
  public final SwitchMaterial useWazeAsNavigator;

  /**
   * Typed as plain View and bound under R.id.view; only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * Takes thirty-two view arguments after the root, in field order. A change here must be mirrored
   * in bind's return statement, because most arguments share the SwitchMaterial type and a swapped
   * pair would still compile.
   */
  private ActivityConfigLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwitchMaterial CZAlarmOnEnter, @NonNull SwitchMaterial CZAlarmOnZA,
      @NonNull SwitchMaterial CZEnable, @NonNull SwitchMaterial CZNotifyOnEnter,
      @NonNull SwitchMaterial autoOpenLastSelectedGroup,
      @NonNull SwitchMaterial chatAlarmNewMessage,
      @NonNull SwitchMaterial chatReceiveNotifications, @NonNull MaterialButton czMoreBtn,
      @NonNull SwitchMaterial dsHead, @NonNull SwitchMaterial dsShowPtt,
      @NonNull SwitchMaterial heatCounterOnFloat,
      @NonNull MaterialRadioButton mapStyleAutomatic,
      @NonNull MaterialRadioButton mapStyleAvatarOnly,
      @NonNull RadioGroup mapStyleConfig,
      @NonNull MaterialRadioButton mapStyleVehicleOnly, @NonNull MaterialButton ncMore,
      @NonNull RadioGroup nightMode, @NonNull MaterialRadioButton nightModeAlways,
      @NonNull MaterialRadioButton nightModeAutomatic,
      @NonNull MaterialRadioButton nightModeDisabled, @NonNull SwitchMaterial sosBroadcast,
      @NonNull SwitchMaterial sosConfirm, @NonNull SwitchMaterial sosShare,
      @NonNull SwitchMaterial soundAlarmOnSOS, @NonNull SwitchMaterial spyCameraAutoOpen,
      @NonNull SwitchMaterial spyCameraNotification, @NonNull SwitchMaterial spyCameraStart,
      @NonNull SwitchMaterial startOnBoot, @NonNull Toolbar toolbar,
      @NonNull SwitchMaterial useInaccurateLocation, @NonNull SwitchMaterial useWazeAsNavigator,
      @NonNull View view) {
    this.rootView = rootView;
    this.CZAlarmOnEnter = CZAlarmOnEnter;
    this.CZAlarmOnZA = CZAlarmOnZA;
    this.CZEnable = CZEnable;
    this.CZNotifyOnEnter = CZNotifyOnEnter;
    this.autoOpenLastSelectedGroup = autoOpenLastSelectedGroup;
    this.chatAlarmNewMessage = chatAlarmNewMessage;
    this.chatReceiveNotifications = chatReceiveNotifications;
    this.czMoreBtn = czMoreBtn;
    this.dsHead = dsHead;
    this.dsShowPtt = dsShowPtt;
    this.heatCounterOnFloat = heatCounterOnFloat;
    this.mapStyleAutomatic = mapStyleAutomatic;
    this.mapStyleAvatarOnly = mapStyleAvatarOnly;
    this.mapStyleConfig = mapStyleConfig;
    this.mapStyleVehicleOnly = mapStyleVehicleOnly;
    this.ncMore = ncMore;
    this.nightMode = nightMode;
    this.nightModeAlways = nightModeAlways;
    this.nightModeAutomatic = nightModeAutomatic;
    this.nightModeDisabled = nightModeDisabled;
    this.sosBroadcast = sosBroadcast;
    this.sosConfirm = sosConfirm;
    this.sosShare = sosShare;
    this.soundAlarmOnSOS = soundAlarmOnSOS;
    this.spyCameraAutoOpen = spyCameraAutoOpen;
    this.spyCameraNotification = spyCameraNotification;
    this.spyCameraStart = spyCameraStart;
    this.startOnBoot = startOnBoot;
    this.toolbar = toolbar;
    this.useInaccurateLocation = useInaccurateLocation;
    this.useWazeAsNavigator = useWazeAsNavigator;
    this.view = view;
  }

  /**
   * Narrows the View return type of ViewBinding to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is created detached, with no layout parameters taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the layout root, not the parent; attaching, when
    // requested, follows with addView.
    View root = inflater.inflate(R.layout.activity_config_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned binding's root may already be part of the
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityConfigLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // Lookups run in field order, so when several views are missing only the first in this
    // sequence is reported. For instance, if both sos_share and toolbar were absent, the message
    // would name sos_share.
    missingId: {
      id = R.id.CZAlarmOnEnter;
      // The generic result is cast to SwitchMaterial on assignment, so a view of a different class
      // under this id throws ClassCastException here rather than breaking out.
      SwitchMaterial CZAlarmOnEnter = ViewBindings.findChildViewById(rootView, id);
      if (CZAlarmOnEnter == null) {
        break missingId;
      }

      id = R.id.CZAlarmOnZA;
      SwitchMaterial CZAlarmOnZA = ViewBindings.findChildViewById(rootView, id);
      if (CZAlarmOnZA == null) {
        break missingId;
      }

      id = R.id.CZEnable;
      SwitchMaterial CZEnable = ViewBindings.findChildViewById(rootView, id);
      if (CZEnable == null) {
        break missingId;
      }

      id = R.id.CZNotifyOnEnter;
      SwitchMaterial CZNotifyOnEnter = ViewBindings.findChildViewById(rootView, id);
      if (CZNotifyOnEnter == null) {
        break missingId;
      }

      id = R.id.autoOpenLastSelectedGroup;
      SwitchMaterial autoOpenLastSelectedGroup = ViewBindings.findChildViewById(rootView, id);
      if (autoOpenLastSelectedGroup == null) {
        break missingId;
      }

      id = R.id.chatAlarmNewMessage;
      SwitchMaterial chatAlarmNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatAlarmNewMessage == null) {
        break missingId;
      }

      id = R.id.chatReceiveNotifications;
      SwitchMaterial chatReceiveNotifications = ViewBindings.findChildViewById(rootView, id);
      if (chatReceiveNotifications == null) {
        break missingId;
      }

      // The id is snake_case (cz_more_btn) while the field is czMoreBtn. The same conversion
      // applies to ds_head, sos_broadcast, spy_camera_start and the other underscored ids below.
      id = R.id.cz_more_btn;
      MaterialButton czMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (czMoreBtn == null) {
        break missingId;
      }

      id = R.id.ds_head;
      SwitchMaterial dsHead = ViewBindings.findChildViewById(rootView, id);
      if (dsHead == null) {
        break missingId;
      }

      id = R.id.ds_show_ptt;
      SwitchMaterial dsShowPtt = ViewBindings.findChildViewById(rootView, id);
      if (dsShowPtt == null) {
        break missingId;
      }

      id = R.id.heatCounterOnFloat;
      SwitchMaterial heatCounterOnFloat = ViewBindings.findChildViewById(rootView, id);
      if (heatCounterOnFloat == null) {
        break missingId;
      }

      id = R.id.mapStyleAutomatic;
      MaterialRadioButton mapStyleAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleAutomatic == null) {
        break missingId;
      }

      id = R.id.mapStyleAvatarOnly;
      MaterialRadioButton mapStyleAvatarOnly = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleAvatarOnly == null) {
        break missingId;
      }

      // The RadioGroup is looked up between mapStyleAvatarOnly and mapStyleVehicleOnly. The
      // lookups do not depend on one another, so this order only decides which missing id is
      // reported first.
      id = R.id.mapStyleConfig;
      RadioGroup mapStyleConfig = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleConfig == null) {
        break missingId;
      }

      id = R.id.mapStyleVehicleOnly;
      MaterialRadioButton mapStyleVehicleOnly = ViewBindings.findChildViewById(rootView, id);
      if (mapStyleVehicleOnly == null) {
        break missingId;
      }

      id = R.id.nc_more;
      MaterialButton ncMore = ViewBindings.findChildViewById(rootView, id);
      if (ncMore == null) {
        break missingId;
      }

      // nightMode is both this RadioGroup's id and the prefix of the three radio button ids that
      // follow, each of which is looked up on its own.
      id = R.id.nightMode;
      RadioGroup nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.nightMode_always;
      MaterialRadioButton nightModeAlways = ViewBindings.findChildViewById(rootView, id);
      if (nightModeAlways == null) {
        break missingId;
      }

      id = R.id.nightMode_automatic;
      MaterialRadioButton nightModeAutomatic = ViewBindings.findChildViewById(rootView, id);
      if (nightModeAutomatic == null) {
        break missingId;
      }

      id = R.id.nightMode_disabled;
      MaterialRadioButton nightModeDisabled = ViewBindings.findChildViewById(rootView, id);
      if (nightModeDisabled == null) {
        break missingId;
      }

      id = R.id.sos_broadcast;
      SwitchMaterial sosBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (sosBroadcast == null) {
        break missingId;
      }

      id = R.id.sos_confirm;
      SwitchMaterial sosConfirm = ViewBindings.findChildViewById(rootView, id);
      if (sosConfirm == null) {
        break missingId;
      }

      id = R.id.sos_share;
      SwitchMaterial sosShare = ViewBindings.findChildViewById(rootView, id);
      if (sosShare == null) {
        break missingId;
      }

      id = R.id.soundAlarmOnSOS;
      SwitchMaterial soundAlarmOnSOS = ViewBindings.findChildViewById(rootView, id);
      if (soundAlarmOnSOS == null) {
        break missingId;
      }

      // The three spy_camera switches are looked up one after another, and each is required, so a
      // root lacking any one of them makes bind fail.
      id = R.id.spy_camera_auto_open;
      SwitchMaterial spyCameraAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (spyCameraAutoOpen == null) {
        break missingId;
      }

      id = R.id.spy_camera_notification;
      SwitchMaterial spyCameraNotification = ViewBindings.findChildViewById(rootView, id);
      if (spyCameraNotification == null) {
        break missingId;
      }

      id = R.id.spy_camera_start;
      SwitchMaterial spyCameraStart = ViewBindings.findChildViewById(rootView, id);
      if (spyCameraStart == null) {
        break missingId;
      }

      id = R.id.startOnBoot;
      SwitchMaterial startOnBoot = ViewBindings.findChildViewById(rootView, id);
      if (startOnBoot == null) {
        break missingId;
      }

      // Uses R.id.toolbar, the same id as in the profile binding, but the search runs only under
      // this binding's rootView, so the two never resolve to each other's view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.use_inaccurate_location;
      SwitchMaterial useInaccurateLocation = ViewBindings.findChildViewById(rootView, id);
      if (useInaccurateLocation == null) {
        break missingId;
      }

      id = R.id.use_waze_as_navigator;
      SwitchMaterial useWazeAsNavigator = ViewBindings.findChildViewById(rootView, id);
      if (useWazeAsNavigator == null) {
        break missingId;
      }

      // Typed as View, so this lookup checks presence only; any widget class under R.id.view is
      // accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all thirty-two checks passed. The root cast still requires the layout's
      // top element to be a CoordinatorLayout.
      return new ActivityConfigLayoutBinding((CoordinatorLayout) rootView, CZAlarmOnEnter,
          CZAlarmOnZA, CZEnable, CZNotifyOnEnter, autoOpenLastSelectedGroup, chatAlarmNewMessage,
          chatReceiveNotifications, czMoreBtn, dsHead, dsShowPtt, heatCounterOnFloat,
          mapStyleAutomatic, mapStyleAvatarOnly, mapStyleConfig, mapStyleVehicleOnly, ncMore,
          nightMode, nightModeAlways, nightModeAutomatic, nightModeDisabled, sosBroadcast,
          sosConfirm, sosShare, soundAlarmOnSOS, spyCameraAutoOpen, spyCameraNotification,
          spyCameraStart, startOnBoot, toolbar, useInaccurateLocation, useWazeAsNavigator, view);
    }
    // The message carries a name of the form package:id/entry; a failed nightMode_disabled lookup,
    // for example, is reported with id/nightMode_disabled rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
