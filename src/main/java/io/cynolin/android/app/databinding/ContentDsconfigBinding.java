/*
 * Binds the views of the content_dsconfig layout, rooted in a ScrollView, to typed public fields
 * for a settings screen made of switches, radio groups, radio buttons, buttons, images, text views
 * and layouts. Callers obtain a binding either from an inflate overload, which inflates the layout
 * and then delegates to bind, or by calling bind on a view inflated elsewhere. bind runs one
 * lookup per required id in a fixed sequence, each searching the whole tree below the root. Once
 * all are found, it passes every view to the private constructor. When a lookup returns null, it
 * abandons the rest and reports that one id by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor, so a binding always refers to the views of
 * the single layout instance it was built from; inflating again requires a new binding.
 */
public final class ContentDsconfigBinding implements ViewBinding {
/**
 * Top view of the layout; bind casts the given view to ScrollView, so the layout's root element
 * must be one.
 */
@NonNull
private final ScrollView rootView;

@NonNull
public final SwitchMaterial CZAlarmOnEnter;

@NonNull
public final SwitchMaterial CZAlarmOnZA;

@NonNull
public final SwitchMaterial CZEnable;

@NonNull
public final SwitchMaterial CZNotifyOnEnter;

@NonNull
public final LinearLayout LNightMode;

@NonNull
public final SwitchMaterial chatAlarmNewMessage;

@NonNull
public final SwitchMaterial chatReceiveNotifications;

@NonNull
public final MaterialButton czMoreBtn;

@NonNull
public final SwitchMaterial dsHead;

@NonNull
public final SwitchMaterial dsShowPtt;

@NonNull
public final LinearLayout floatingSettings1;

@NonNull
public final LinearLayout floatingSettings2;

@NonNull
public final SwitchMaterial heatCounterOnFloat;

/**
 * ivLocked and ivLocked2 are two separate required images; each has its own id and lookup, and a
 * layout lacking either one fails binding.
 */
@NonNull
public final ImageView ivLocked;

@NonNull
public final ImageView ivLocked2;

/**
 * The map style radio buttons and their RadioGroup are found by independent lookups, so the
 * binding does not depend on how they are nested; all four are required.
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
 * nightMode is the RadioGroup, while LNightMode and tvNightMode are separate views with their own
 * ids; all must be present for bind to succeed.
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
public final TextView spyCameraAutoOpenLabel;

@NonNull
public final SwitchMaterial spyCameraNotification;

@NonNull
public final LinearLayout spyCameraSettings1;

@NonNull
public final LinearLayout spyCameraSettings2;

@NonNull
public final SwitchMaterial spyCameraStart;

@NonNull
public final SwitchMaterial startOnBoot;

@NonNull
public final TextView thirdPartyTitle;

@NonNull
public final TextView tvNightMode;

@NonNull
public final SwitchMaterial useInaccurateLocation;

@NonNull
public final SwitchMaterial useWazeAsNavigator;

@NonNull
public final TextView useWazeAsNavigatorTitle;

private ContentDsconfigBinding(@NonNull ScrollView rootView,
@NonNull SwitchMaterial CZAlarmOnEnter, @NonNull SwitchMaterial CZAlarmOnZA,
@NonNull SwitchMaterial CZEnable, @NonNull SwitchMaterial CZNotifyOnEnter,
@NonNull LinearLayout LNightMode, @NonNull SwitchMaterial chatAlarmNewMessage,
@NonNull SwitchMaterial chatReceiveNotifications, @NonNull MaterialButton czMoreBtn,
@NonNull SwitchMaterial dsHead, @NonNull SwitchMaterial dsShowPtt,
@NonNull LinearLayout floatingSettings1, @NonNull LinearLayout floatingSettings2,
@NonNull SwitchMaterial heatCounterOnFloat, @NonNull ImageView ivLocked,
@NonNull ImageView ivLocked2, @NonNull MaterialRadioButton mapStyleAutomatic,
@NonNull MaterialRadioButton mapStyleAvatarOnly, @NonNull RadioGroup mapStyleConfig,
@NonNull MaterialRadioButton mapStyleVehicleOnly, @NonNull MaterialButton ncMore,
@NonNull RadioGroup nightMode, @NonNull MaterialRadioButton nightModeAlways,
@NonNull MaterialRadioButton nightModeAutomatic,
@NonNull MaterialRadioButton nightModeDisabled, @NonNull SwitchMaterial sosBroadcast,
@NonNull SwitchMaterial sosConfirm, @NonNull SwitchMaterial sosShare,
@NonNull SwitchMaterial soundAlarmOnSOS, @NonNull SwitchMaterial spyCameraAutoOpen,
@NonNull TextView spyCameraAutoOpenLabel, @NonNull SwitchMaterial spyCameraNotification,
@NonNull LinearLayout spyCameraSettings1, @NonNull LinearLayout spyCameraSettings2,
@NonNull SwitchMaterial spyCameraStart, @NonNull SwitchMaterial startOnBoot,
@NonNull TextView thirdPartyTitle, @NonNull TextView tvNightMode,
@NonNull SwitchMaterial useInaccurateLocation, @NonNull SwitchMaterial useWazeAsNavigator,
@NonNull TextView useWazeAsNavigatorTitle) {
this.rootView = rootView;
this.CZAlarmOnEnter = CZAlarmOnEnter;
this.CZAlarmOnZA = CZAlarmOnZA;
this.CZEnable = CZEnable;
this.CZNotifyOnEnter = CZNotifyOnEnter;
this.LNightMode = LNightMode;
this.chatAlarmNewMessage = chatAlarmNewMessage;
this.chatReceiveNotifications = chatReceiveNotifications;
this.czMoreBtn = czMoreBtn;
this.dsHead = dsHead;
this.dsShowPtt = dsShowPtt;
this.floatingSettings1 = floatingSettings1;
this.floatingSettings2 = floatingSettings2;
this.heatCounterOnFloat = heatCounterOnFloat;
this.ivLocked = ivLocked;
this.ivLocked2 = ivLocked2;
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
this.spyCameraAutoOpenLabel = spyCameraAutoOpenLabel;
this.spyCameraNotification = spyCameraNotification;
this.spyCameraSettings1 = spyCameraSettings1;
this.spyCameraSettings2 = spyCameraSettings2;
this.spyCameraStart = spyCameraStart;
this.startOnBoot = startOnBoot;
this.thirdPartyTitle = thirdPartyTitle;
this.tvNightMode = tvNightMode;
this.useInaccurateLocation = useInaccurateLocation;
this.useWazeAsNavigator = useWazeAsNavigator;
this.useWazeAsNavigatorTitle = useWazeAsNavigatorTitle;
}

@Override
@NonNull
public ScrollView getRoot() {
// Returns the stored ScrollView; no new lookup or inflation happens here.
return rootView;
}

@NonNull
public static ContentDsconfigBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ContentDsconfigBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// Inflating with attachToRoot false makes LayoutInflater return the layout's own root, which bind
// needs as the ScrollView, while a non-null parent still supplies layout params.
View root = inflater.inflate(R.layout.content_dsconfig, parent, false);
if (attachToParent) {
// Attaching here rather than through inflate keeps root pointing at the inflated ScrollView;
// inflate with attachment would have returned the parent.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ContentDsconfigBinding bind(@NonNull View rootView) {
int id;
// A break from this labeled block skips the construction at the end and jumps to the error path,
// leaving id set to the lookup that failed.
missingId: {
// Setting id before every lookup is what lets the error path name the failing view; for example,
// if the twelfth lookup fails, id is already R.id.floating_settings2.
id = R.id.CZAlarmOnEnter;
// Each cast also fixes the expected view type; a view with the right id but another class throws
// ClassCastException here instead of reaching the break.
SwitchMaterial CZAlarmOnEnter = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.CZAlarmOnEnter);
if (CZAlarmOnEnter == null) {
break missingId;
}

id = R.id.CZAlarmOnZA;
SwitchMaterial CZAlarmOnZA = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.CZAlarmOnZA);
if (CZAlarmOnZA == null) {
break missingId;
}

id = R.id.CZEnable;
SwitchMaterial CZEnable = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.CZEnable);
if (CZEnable == null) {
break missingId;
}

id = R.id.CZNotifyOnEnter;
SwitchMaterial CZNotifyOnEnter = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.CZNotifyOnEnter);
if (CZNotifyOnEnter == null) {
break missingId;
}

id = R.id.LNightMode;
LinearLayout LNightMode = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.LNightMode);
if (LNightMode == null) {
break missingId;
}

id = R.id.chatAlarmNewMessage;
SwitchMaterial chatAlarmNewMessage = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.chatAlarmNewMessage);
if (chatAlarmNewMessage == null) {
break missingId;
}

id = R.id.chatReceiveNotifications;
SwitchMaterial chatReceiveNotifications = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.chatReceiveNotifications);
if (chatReceiveNotifications == null) {
break missingId;
}

id = R.id.czMoreBtn;
MaterialButton czMoreBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.czMoreBtn);
if (czMoreBtn == null) {
break missingId;
}

id = R.id.ds_head;
SwitchMaterial dsHead = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.ds_head);
if (dsHead == null) {
break missingId;
}

id = R.id.ds_show_ptt;
SwitchMaterial dsShowPtt = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.ds_show_ptt);
if (dsShowPtt == null) {
break missingId;
}

id = R.id.floating_settings1;
LinearLayout floatingSettings1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.floating_settings1);
if (floatingSettings1 == null) {
break missingId;
}

id = R.id.floating_settings2;
LinearLayout floatingSettings2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.floating_settings2);
if (floatingSettings2 == null) {
break missingId;
}

id = R.id.heatCounterOnFloat;
SwitchMaterial heatCounterOnFloat = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.heatCounterOnFloat);
if (heatCounterOnFloat == null) {
break missingId;
}

id = R.id.ivLocked;
ImageView ivLocked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLocked);
if (ivLocked == null) {
break missingId;
}

id = R.id.ivLocked2;
ImageView ivLocked2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivLocked2);
if (ivLocked2 == null) {
break missingId;
}

// Lookups run in this fixed order, which decides which id is reported when several are missing:
// only the first one found missing is named.
id = R.id.map_style_automatic;
MaterialRadioButton mapStyleAutomatic = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.map_style_automatic);
if (mapStyleAutomatic == null) {
break missingId;
}

id = R.id.map_style_avatar_only;
MaterialRadioButton mapStyleAvatarOnly = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.map_style_avatar_only);
if (mapStyleAvatarOnly == null) {
break missingId;
}

id = R.id.map_style_config;
RadioGroup mapStyleConfig = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.map_style_config);
if (mapStyleConfig == null) {
break missingId;
}

id = R.id.map_style_vehicle_only;
MaterialRadioButton mapStyleVehicleOnly = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.map_style_vehicle_only);
if (mapStyleVehicleOnly == null) {
break missingId;
}

id = R.id.ncMore;
MaterialButton ncMore = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.ncMore);
if (ncMore == null) {
break missingId;
}

// If the layout contains two views with this id, the lookup returns the first match found while
// searching the children in order, not necessarily the one expected.
id = R.id.night_mode;
RadioGroup nightMode = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.night_mode);
if (nightMode == null) {
break missingId;
}

id = R.id.night_mode_always;
MaterialRadioButton nightModeAlways = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.night_mode_always);
if (nightModeAlways == null) {
break missingId;
}

id = R.id.night_mode_automatic;
MaterialRadioButton nightModeAutomatic = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.night_mode_automatic);
if (nightModeAutomatic == null) {
break missingId;
}

id = R.id.night_mode_disabled;
MaterialRadioButton nightModeDisabled = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, R.id.night_mode_disabled);
if (nightModeDisabled == null) {
break missingId;
}

id = R.id.sos_broadcast;
SwitchMaterial sosBroadcast = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.sos_broadcast);
if (sosBroadcast == null) {
break missingId;
}

id = R.id.sos_confirm;
SwitchMaterial sosConfirm = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.sos_confirm);
if (sosConfirm == null) {
break missingId;
}

id = R.id.sos_share;
SwitchMaterial sosShare = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.sos_share);
if (sosShare == null) {
break missingId;
}

id = R.id.sound_alarm_on_SOS;
SwitchMaterial soundAlarmOnSOS = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.sound_alarm_on_SOS);
if (soundAlarmOnSOS == null) {
break missingId;
}

id = R.id.spy_camera_auto_open;
SwitchMaterial spyCameraAutoOpen = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.spy_camera_auto_open);
if (spyCameraAutoOpen == null) {
break missingId;
}

id = R.id.spy_camera_auto_open_label;
TextView spyCameraAutoOpenLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.spy_camera_auto_open_label);
if (spyCameraAutoOpenLabel == null) {
break missingId;
}

id = R.id.spy_camera_notification;
SwitchMaterial spyCameraNotification = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.spy_camera_notification);
if (spyCameraNotification == null) {
break missingId;
}

id = R.id.spy_camera_settings_1;
LinearLayout spyCameraSettings1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.spy_camera_settings_1);
if (spyCameraSettings1 == null) {
break missingId;
}

id = R.id.spy_camera_settings_2;
LinearLayout spyCameraSettings2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.spy_camera_settings_2);
if (spyCameraSettings2 == null) {
break missingId;
}

id = R.id.spy_camera_start;
SwitchMaterial spyCameraStart = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.spy_camera_start);
if (spyCameraStart == null) {
break missingId;
}

id = R.id.start_on_boot;
SwitchMaterial startOnBoot = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.start_on_boot);
if (startOnBoot == null) {
break missingId;
}

id = R.id.thirdPartyTitle;
TextView thirdPartyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.thirdPartyTitle);
if (thirdPartyTitle == null) {
break missingId;
}

id = R.id.tvNightMode;
TextView tvNightMode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNightMode);
if (tvNightMode == null) {
break missingId;
}

id = R.id.use_inaccurate_location;
SwitchMaterial useInaccurateLocation = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.use_inaccurate_location);
if (useInaccurateLocation == null) {
break missingId;
}

id = R.id.use_waze_as_navigator;
SwitchMaterial useWazeAsNavigator = (SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.use_waze_as_navigator);
if (useWazeAsNavigator == null) {
break missingId;
}

id = R.id.use_waze_as_navigator_title;
TextView useWazeAsNavigatorTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.use_waze_as_navigator_title);
if (useWazeAsNavigatorTitle == null) {
break missingId;
}

// Reached only when every lookup above succeeded; the root cast throws ClassCastException if the
// layout's top element is not a ScrollView.
return new ContentDsconfigBinding((ScrollView) rootView, CZAlarmOnEnter, CZAlarmOnZA, CZEnable,
CZNotifyOnEnter, LNightMode, chatAlarmNewMessage, chatReceiveNotifications, czMoreBtn,
dsHead, dsShowPtt, floatingSettings1, floatingSettings2, heatCounterOnFloat, ivLocked,
ivLocked2, mapStyleAutomatic, mapStyleAvatarOnly, mapStyleConfig, mapStyleVehicleOnly,
ncMore, nightMode, nightModeAlways, nightModeAutomatic, nightModeDisabled, sosBroadcast,
sosConfirm, sosShare, soundAlarmOnSOS, spyCameraAutoOpen, spyCameraAutoOpenLabel,
spyCameraNotification, spyCameraSettings1, spyCameraSettings2, spyCameraStart, startOnBoot,
thirdPartyTitle, tvNightMode, useInaccurateLocation, useWazeAsNavigator,
useWazeAsNavigatorTitle);
}
// getResourceName converts the stored int id into its package:type/entry name so the message
// identifies the view by name rather than by number.
String missingId = rootView.getResources().getResourceName(id);
ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
// The compiler demands a return after the call above because it cannot tell that the call does not
// return; this line runs only if it does.
return null;
}
}
