/*
 * Exposes the views of the content_dsmy_vehicles layout: a NestedScrollView root containing a
 * find-vehicles button, two text views and a LinearLayout list container. Callers inflate through
 * either overload or call bind on an existing tree. bind checks each of the four children in order
 * and builds the binding only if none is missing.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsmyVehiclesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnFindVehicles;

  @NonNull
  public final TextView tvGreetingsText;

  @NonNull
  public final TextView tvNoVehicles;

  /**
   * Bound as a LinearLayout. The binding holds only this container reference, not any children
   * added to it later.
   */
  @NonNull
  public final LinearLayout vehiclesList;

  private ContentDsmyVehiclesBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnFindVehicles, @NonNull TextView tvGreetingsText,
      @NonNull TextView tvNoVehicles, @NonNull LinearLayout vehiclesList) {
    this.rootView = rootView;
    this.btnFindVehicles = btnFindVehicles;
    this.tvGreetingsText = tvGreetingsText;
    this.tvNoVehicles = tvNoVehicles;
    this.vehiclesList = vehiclesList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmyVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree; getRoot() must be added to a parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_dsmy_vehicles, parent, false);
    // Only this manual addView attaches the root, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmyVehiclesBinding bind(@NonNull View rootView) {
    // Carries the id being looked up. On a null result the break leaves it pointing at the first
    // missing child, e.g. R.id.tvNoVehicles when the first two were found.
    int id;
    missingId: {
      id = R.id.btnFindVehicles;
      MaterialButton btnFindVehicles = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFindVehicles == null) {
        break missingId;
      }

      id = R.id.tvGreetingsText;
      TextView tvGreetingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreetingsText == null) {
        break missingId;
      }

      id = R.id.tvNoVehicles;
      TextView tvNoVehicles = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoVehicles == null) {
        break missingId;
      }

      id = R.id.vehiclesList;
      LinearLayout vehiclesList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehiclesList == null) {
        break missingId;
      }

      // The root cast requires a NestedScrollView; any other root class throws ClassCastException.
      return new ContentDsmyVehiclesBinding((NestedScrollView) rootView, btnFindVehicles,
          tvGreetingsText, tvNoVehicles, vehiclesList);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
