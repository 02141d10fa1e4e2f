/*
 * Wraps the content_map_pickup layout. Inflating or binding it gives one object whose public
 * fields hold the progress bar, the add button, a linear layout, the map view, the pickup button
 * and the selected-address text found under a ConstraintLayout root. Both inflate overloads
 * inflate R.layout.content_map_pickup and hand the root to bind. bind looks up the six children by
 * id in a fixed order and builds the object only when all are found; otherwise it reports the
 * first missing id. The object holds view references and no other state.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.maplibre.android.maps.MapView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ContentMapPickupBinding implements ViewBinding {
  @NotNull
  private final ConstraintLayout rootView;

  @NotNull
  public final SmoothProgressBar DSProgressBar;

  @NotNull
  public final FloatingActionButton addResource;

  @NotNull
  public final LinearLayout linearLayout3;

  @NotNull
  public final MapView map;

  @NotNull
  public final Button pickupBtn;

  @NotNull
  public final TextView tvSelectedAddr;

  private ContentMapPickupBinding(@NotNull ConstraintLayout rootView,
      @NotNull SmoothProgressBar DSProgressBar, @NotNull FloatingActionButton addResource,
      @NotNull LinearLayout linearLayout3, @NotNull MapView map, @NotNull Button pickupBtn,
      @NotNull TextView tvSelectedAddr) {
    this.rootView = rootView;
    this.DSProgressBar = DSProgressBar;
    this.addResource = addResource;
    this.linearLayout3 = linearLayout3;
    this.map = map;
    this.pickupBtn = pickupBtn;
    this.tvSelectedAddr = tvSelectedAddr;
  }

  @Override
  @NotNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static ContentMapPickupBinding inflate(@NotNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NotNull
  public static ContentMapPickupBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent,
    // and bind receives that root. Attaching is then done by hand, so a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.content_map_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static ContentMapPickupBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if map and pickupBtn are both absent, the lookup stops at map and the message names map.
    missingId: {
      id = R.id.DSProgressBar;
      SmoothProgressBar DSProgressBar = (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (DSProgressBar == null) {
        break missingId;
      }

      id = R.id.add_resource;
      FloatingActionButton addResource = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addResource == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.pickupBtn;
      Button pickupBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (pickupBtn == null) {
        break missingId;
      }

      id = R.id.tvSelectedAddr;
      TextView tvSelectedAddr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedAddr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new ContentMapPickupBinding((ConstraintLayout) rootView, DSProgressBar, addResource,
          linearLayout3, map, pickupBtn, tvSelectedAddr);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return runs only if the helper call returns, and the method still needs a value on this
    // path to compile.
    return null;
  }
}
