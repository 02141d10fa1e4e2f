/*
 * Wraps the dsdevice_item row layout. bind takes a LinearLayout root, finds a device name text, an
 * on/off switch and a pair image button under it, and builds an object exposing them. Both inflate
 * overloads inflate R.layout.dsdevice_item and hand the root to bind, which reports the first
 * child it cannot find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DsdeviceItemBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind stores the root here without a lookup.
   */
  @NotNull
  public final LinearLayout deviceItem;

  @NotNull
  public final TextView deviceName;

  @NotNull
  public final Switch onOffSwitch;

  @NotNull
  public final ImageButton pairButton;

  private DsdeviceItemBinding(@NotNull LinearLayout rootView, @NotNull LinearLayout deviceItem,
      @NotNull TextView deviceName, @NotNull Switch onOffSwitch, @NotNull ImageButton pairButton) {
    this.rootView = rootView;
    this.deviceItem = deviceItem;
    this.deviceName = deviceName;
    this.onOffSwitch = onOffSwitch;
    this.pairButton = pairButton;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DsdeviceItemBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DsdeviceItemBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the layout root; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dsdevice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DsdeviceItemBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    missingId: {
      // Taken from the root rather than searched for, since findChildViewById skips the root
      // itself. If the root is not a LinearLayout, this cast throws ClassCastException before any
      // lookup runs.
      LinearLayout deviceItem = (LinearLayout) rootView;

      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.on_off_switch;
      Switch onOffSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOffSwitch == null) {
        break missingId;
      }

      id = R.id.pair_button;
      ImageButton pairButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      return new DsdeviceItemBinding((LinearLayout) rootView, deviceItem, deviceName, onOffSwitch,
          pairButton);
    }
    // For example, a row lacking pair_button passes the name and switch lookups, and the message
    // names pair_button.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
