/*
 * Connects the views of the content_d_s_custom_notification layout to typed fields, so callers
 * reach them without their own id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which always finish in bind, or hand an already inflated view straight to
 * bind. bind searches the tree below the root for each required id in a fixed order and builds the
 * binding only when every one is found. If a view is missing, it stops at that view and reports
 * its resource name through the error path at the end.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * Holds references to three groups of views: an image, a LinearLayout and a text view for each of
 * the Location, SpyCam and Stationary entries.
 */
public final class ContentDSCustomNotificationBinding implements ViewBinding {
/**
 * The inflated layout's top view, returned by getRoot; bind casts it to LinearLayout, so the
 * layout's root element must be one.
 */
@NonNull
private final LinearLayout rootView;

@NonNull
public final ImageView ivCategDefaultLocationLocked;

@NonNull
public final ImageView ivCategDefaultSpyCamLocked;

@NonNull
public final ImageView ivCategDefaultStationaryLocked;

@NonNull
public final LinearLayout llCategDefaultLocation;

@NonNull
public final LinearLayout llCategDefaultSpyCam;

@NonNull
public final LinearLayout llCategDefaultStationary;

@NonNull
public final TextView tvCategDefaultLocationNotifyCustom;

@NonNull
public final TextView tvCategDefaultSpyCamNotifyCustom;

@NonNull
public final TextView tvCategDefaultStationaryNotifyCustom;

private ContentDSCustomNotificationBinding(@NonNull LinearLayout rootView,
@NonNull ImageView ivCategDefaultLocationLocked,
@NonNull ImageView ivCategDefaultSpyCamLocked,
@NonNull ImageView ivCategDefaultStationaryLocked,
@NonNull LinearLayout llCategDefaultLocation, @NonNull LinearLayout llCategDefaultSpyCam,
@NonNull LinearLayout llCategDefaultStationary,
@NonNull TextView tvCategDefaultLocationNotifyCustom,
@NonNull TextView tvCategDefaultSpyCamNotifyCustom,
@NonNull TextView tvCategDefaultStationaryNotifyCustom) {
this.rootView = rootView;
this.ivCategDefaultLocationLocked = ivCategDefaultLocationLocked;
this.ivCategDefaultSpyCamLocked = ivCategDefaultSpyCamLocked;
this.ivCategDefaultStationaryLocked = ivCategDefaultStationaryLocked;
this.llCategDefaultLocation = llCategDefaultLocation;
this.llCategDefaultSpyCam = llCategDefaultSpyCam;
this.llCategDefaultStationary = llCategDefaultStationary;
this.tvCategDefaultLocationNotifyCustom = tvCategDefaultLocationNotifyCustom;
this.tvCategDefaultSpyCamNotifyCustom = tvCategDefaultSpyCamNotifyCustom;
this.tvCategDefaultStationaryNotifyCustom = tvCategDefaultStationaryNotifyCustom;
}

@Override
@NonNull
public LinearLayout getRoot() {
return rootView;
}

@NonNull
public static ContentDSCustomNotificationBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ContentDSCustomNotificationBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// With a non-null parent and attachToRoot false, LayoutInflater uses the parent only to build
// matching layout params; attaching, if asked for, is done separately below.
View root = inflater.inflate(R.layout.content_d_s_custom_notification, parent, false);
if (attachToParent) {
// Attaching here, after inflation, leaves root as the inflated view itself; had inflate attached,
// it would have returned the parent instead.
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ContentDSCustomNotificationBinding bind(@NonNull View rootView) {
int id;
// A break out of this labeled block skips the successful return and jumps to the error path,
// carrying in id whichever lookup failed.
missingId: {
// id is set before each lookup so that, if the third lookup fails, for example, id already holds
// R.id.ivCategDefaultStationaryLocked and the message names that view.
id = R.id.ivCategDefaultLocationLocked;
ImageView ivCategDefaultLocationLocked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCategDefaultLocationLocked);
if (ivCategDefaultLocationLocked == null) {
break missingId;
}

id = R.id.ivCategDefaultSpyCamLocked;
ImageView ivCategDefaultSpyCamLocked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCategDefaultSpyCamLocked);
if (ivCategDefaultSpyCamLocked == null) {
break missingId;
}

id = R.id.ivCategDefaultStationaryLocked;
ImageView ivCategDefaultStationaryLocked = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCategDefaultStationaryLocked);
if (ivCategDefaultStationaryLocked == null) {
break missingId;
}

id = R.id.llCategDefaultLocation;
LinearLayout llCategDefaultLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCategDefaultLocation);
if (llCategDefaultLocation == null) {
break missingId;
}

id = R.id.llCategDefaultSpyCam;
LinearLayout llCategDefaultSpyCam = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCategDefaultSpyCam);
if (llCategDefaultSpyCam == null) {
break missingId;
}

id = R.id.llCategDefaultStationary;
LinearLayout llCategDefaultStationary = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCategDefaultStationary);
if (llCategDefaultStationary == null) {
break missingId;
}

id = R.id.tvCategDefaultLocationNotifyCustom;
TextView tvCategDefaultLocationNotifyCustom = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCategDefaultLocationNotifyCustom);
if (tvCategDefaultLocationNotifyCustom == null) {
break missingId;
}

id = R.id.tvCategDefaultSpyCamNotifyCustom;
TextView tvCategDefaultSpyCamNotifyCustom = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCategDefaultSpyCamNotifyCustom);
if (tvCategDefaultSpyCamNotifyCustom == null) {
break missingId;
}

id = R.id.tvCategDefaultStationaryNotifyCustom;
TextView tvCategDefaultStationaryNotifyCustom = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCategDefaultStationaryNotifyCustom);
if (tvCategDefaultStationaryNotifyCustom == null) {
break missingId;
}

// Only the first missing id is ever reported; later lookups are not attempted once one fails.
return new ContentDSCustomNotificationBinding((LinearLayout) rootView, ivCategDefaultLocationLocked,
ivCategDefaultSpyCamLocked, ivCategDefaultStationaryLocked, llCategDefaultLocation,
llCategDefaultSpyCam, llCategDefaultStationary, tvCategDefaultLocationNotifyCustom,
tvCategDefaultSpyCamNotifyCustom, tvCategDefaultStationaryNotifyCustom);
}
// getResourceName turns the int id into its package:type/entry form, so the message shows a
// readable name rather than the number.
String missingId = rootView.getResources().getResourceName(id);
ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
// The compiler requires a return here because it cannot know the call above never returns; control
// reaches it only if that call returns normally.
return null;
}
}
