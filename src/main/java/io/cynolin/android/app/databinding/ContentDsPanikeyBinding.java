/*
 * Ties the views of the content_ds_panikey layout to typed fields so callers can use them
 * directly. Both inflate overloads end in bind, which looks up each required id below the root in
 * a fixed order. It builds the binding only when all are present; otherwise it breaks to a shared
 * error path that names the first missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is a FrameLayout, with fields for three buttons, a list container, a progress
 * bar and an empty-state text view.
 */
public final class ContentDsPanikeyBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final Button addPanikey;

@NonNull
public final LinearLayout availablePanikey;

@NonNull
public final SmoothProgressBar loadingBar;

@NonNull
public final TextView noPanikeyAvailable;

@NonNull
public final Button panikeyInfo;

@NonNull
public final Button panikeyOrderInfo;

private ContentDsPanikeyBinding(@NonNull FrameLayout rootView, @NonNull Button addPanikey,
@NonNull LinearLayout availablePanikey, @NonNull SmoothProgressBar loadingBar,
@NonNull TextView noPanikeyAvailable, @NonNull Button panikeyInfo,
@NonNull Button panikeyOrderInfo) {
this.rootView = rootView;
this.addPanikey = addPanikey;
this.availablePanikey = availablePanikey;
this.loadingBar = loadingBar;
this.noPanikeyAvailable = noPanikeyAvailable;
this.panikeyInfo = panikeyInfo;
this.panikeyOrderInfo = panikeyOrderInfo;
}

@Override
@NonNull
public FrameLayout getRoot() {
return rootView;
}

@NonNull
public static ContentDsPanikeyBinding inflate(@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static ContentDsPanikeyBinding inflate(@NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
// attachToRoot is false so the parent only supplies layout params; addView below attaches when
// asked, and a null parent with attachToParent true throws on that call.
View root = inflater.inflate(R.layout.content_ds_panikey, parent, false);
if (attachToParent) {
parent.addView(root);
}
return bind(root);
}

@NonNull
public static ContentDsPanikeyBinding bind(@NonNull View rootView) {
int id;
// Each id is stored before its lookup, so a break carries the id of the lookup that failed;
// lookups after the first failure are skipped.
missingId: {
id = R.id.add_panikey;
Button addPanikey = (Button) ViewBindings.findChildViewById(rootView, R.id.add_panikey);
if (addPanikey == null) {
break missingId;
}

id = R.id.available_panikey;
LinearLayout availablePanikey = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.available_panikey);
if (availablePanikey == null) {
break missingId;
}

id = R.id.loading_bar;
// The cast needs a SmoothProgressBar from the smoothprogressbar library in the layout under this
// id; a different view type would make the cast throw ClassCastException.
SmoothProgressBar loadingBar = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, R.id.loading_bar);
if (loadingBar == null) {
break missingId;
}

id = R.id.no_panikey_available;
TextView noPanikeyAvailable = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_panikey_available);
if (noPanikeyAvailable == null) {
break missingId;
}

id = R.id.panikey_info;
Button panikeyInfo = (Button) ViewBindings.findChildViewById(rootView, R.id.panikey_info);
if (panikeyInfo == null) {
break missingId;
}

id = R.id.panikey_order_info;
Button panikeyOrderInfo = (Button) ViewBindings.findChildViewById(rootView, R.id.panikey_order_info);
if (panikeyOrderInfo == null) {
break missingId;
}

// Reached only when all six lookups succeeded; the root cast throws ClassCastException if the
// layout's top element is not a FrameLayout.
return new ContentDsPanikeyBinding((FrameLayout) rootView, addPanikey, availablePanikey,
loadingBar, noPanikeyAvailable, panikeyInfo, panikeyOrderInfo);
}
// The resource name turns the stored int id into a readable package:type/entry string for the
// message passed to the helper below.
String missingId = rootView.getResources().getResourceName(id);
ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
return null;
}
}
