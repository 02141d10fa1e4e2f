/*
 * Binds the zone alert pick layout: inflate loads it, optionally attaches it to the parent and
 * calls bind, which finds four required children under the ConstraintLayout root and keeps them as
 * public final fields. The lookups run in a fixed order, and the first missing one stops the
 * search and is reported by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ZoneAlertPickFragmentLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CheckBox anonymousAlert;

  @NonNull public final ImageButton backButton;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final Button viewAlertList;

  private ZoneAlertPickFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox anonymousAlert, @NonNull ImageButton backButton,
      @NonNull RecyclerView recyclerView, @NonNull Button viewAlertList) {
    this.rootView = rootView;
    this.anonymousAlert = anonymousAlert;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.viewAlertList = viewAlertList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAlertPickFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAlertPickFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the inflated root itself
    // rather than the parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.zone_alert_pick_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAlertPickFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so a break leaves id naming the view that failed;
      // for example, if backButton is absent, id is R.id.backButton and recyclerView and
      // viewAlertList are never searched.
      id = R.id.anonymousAlert;
      CheckBox anonymousAlert = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (anonymousAlert == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAlertList;
      Button viewAlertList = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewAlertList == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ZoneAlertPickFragmentLayoutBinding((ConstraintLayout) rootView, anonymousAlert,
          backButton, recyclerView, viewAlertList);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
