/*
 * Holds typed references to the views of the activity_dsmy_vehicles layout so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds each required child by id in a fixed order, wraps the content child in its own nested
 * binding, and only then constructs the instance. Callers that already have an inflated root can
 * call bind directly.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsmyVehiclesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addNewVehicle;

  /**
   * Nested binding for the content child, built by ContentDsmyVehiclesBinding.bind from the view
   * found under R.id.content; that layout's views are reached through it.
   */
  @NonNull
  public final ContentDsmyVehiclesBinding content;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDsmyVehiclesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton addNewVehicle, @NonNull ContentDsmyVehiclesBinding content,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addNewVehicle = addNewVehicle;
    this.content = content;
    this.shimmerLoading = shimmerLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmyVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // returning the layout's own root rather than parent. The explicit addView below does the
    // attaching, so with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_dsmy_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmyVehiclesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_new_vehicle;
      ExtendedFloatingActionButton addNewVehicle = ViewBindings.findChildViewById(rootView, id);
      if (addNewVehicle == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, so anything it raises surfaces
      // before shimmer_loading and toolbar are checked.
      ContentDsmyVehiclesBinding binding_content = ContentDsmyVehiclesBinding.bind(content);

      id = R.id.shimmer_loading;
      ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a CoordinatorLayout fails
      // here with ClassCastException.
      return new ActivityDsmyVehiclesBinding((CoordinatorLayout) rootView, addNewVehicle,
          binding_content, shimmerLoading, toolbar);
    }
    // id still holds the last id tried: if add_new_vehicle is found but content is not, the
    // message ends with the resource name of R.id.content.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
