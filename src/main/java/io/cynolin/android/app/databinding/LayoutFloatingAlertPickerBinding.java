/*
 * Wraps the floating alert picker layout so callers get its CardView root, the alert-type
 * RecyclerView and the anonymous CheckBox as typed fields. Either inflate overload builds the tree
 * and passes it to bind. bind finds both children by ID and only then creates the holder, and it
 * also works on a tree inflated elsewhere.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LayoutFloatingAlertPickerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView alertTypesRecyclerView;

  @NonNull
  public final CheckBox anonymousToggle;

  private LayoutFloatingAlertPickerBinding(@NonNull CardView rootView,
      @NonNull RecyclerView alertTypesRecyclerView, @NonNull CheckBox anonymousToggle) {
    this.rootView = rootView;
    this.alertTypesRecyclerView = alertTypesRecyclerView;
    this.anonymousToggle = anonymousToggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingAlertPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingAlertPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params for the root and inflate
    // returns the card itself for bind.
    View root = inflater.inflate(R.layout.layout_floating_alert_picker, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes null with
    // false, so it never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingAlertPickerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.alert_types_recycler_view;
      RecyclerView alertTypesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (alertTypesRecyclerView == null) {
        break missingId;
      }

      id = R.id.anonymous_toggle;
      CheckBox anonymousToggle = ViewBindings.findChildViewById(rootView, id);
      if (anonymousToggle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new LayoutFloatingAlertPickerBinding((CardView) rootView, alertTypesRecyclerView,
          anonymousToggle);
    }
    // id still holds the ID of the lookup that failed. For example, if the recycler view was found
    // but the check box was not, the message names anonymous_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
