/*
 * Holds typed references to the views of the regional_alerts_fragment layout, whose root is a
 * CoordinatorLayout. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated root to bind directly. bind looks up nine required child views by
 * resource id in a fixed order and builds the binding only if all of them are present. The first
 * missing view ends the lookup and is reported by its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is assigned once in the private constructor, and only bind creates instances.
 */
public final class RegionalAlertsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView alertsRecyclerView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final HorizontalScrollView chipsContainer;

  @NonNull
  public final ImageButton createAlert;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final ShimmerFrameLayout filterShimmer;

  @NonNull
  public final ChipGroup optionFilters;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RegionalAlertsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView alertsRecyclerView, @NonNull AppBarLayout appbar,
      @NonNull HorizontalScrollView chipsContainer, @NonNull ImageButton createAlert,
      @NonNull TextView emptyState, @NonNull ShimmerFrameLayout filterShimmer,
      @NonNull ChipGroup optionFilters, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.alertsRecyclerView = alertsRecyclerView;
    this.appbar = appbar;
    this.chipsContainer = chipsContainer;
    this.createAlert = createAlert;
    this.emptyState = emptyState;
    this.filterShimmer = filterShimmer;
    this.optionFilters = optionFilters;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegionalAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegionalAlertsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout parameters without
    // attaching. Attaching is done by hand below, so bind sees the same root either way;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.regional_alerts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegionalAlertsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so when a break leaves the labeled block, id holds the view
    // that was not found. For example, a layout without empty_state stops at the fifth lookup with
    // id equal to R.id.empty_state, and filter_shimmer is never searched.
    missingId: {
      id = R.id.alertsRecyclerView;
      // A view that has the id but is of another class makes the cast throw ClassCastException
      // instead of taking the missing-view path.
      RecyclerView alertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (alertsRecyclerView == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.chipsContainer;
      HorizontalScrollView chipsContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.createAlert;
      ImageButton createAlert = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (createAlert == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.filter_shimmer;
      ShimmerFrameLayout filterShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterShimmer == null) {
        break missingId;
      }

      id = R.id.optionFilters;
      ChipGroup optionFilters = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionFilters == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root itself must be a CoordinatorLayout
      // or this cast throws.
      return new RegionalAlertsFragmentBinding((CoordinatorLayout) rootView, alertsRecyclerView,
          appbar, chipsContainer, createAlert, emptyState, filterShimmer, optionFilters, subtitle,
          title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Reached only if ThrowHelpers.throwNullPointer returns normally.
    return null;
  }
}
