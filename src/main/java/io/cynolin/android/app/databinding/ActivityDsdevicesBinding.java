/*
 * Gives typed access to the devices screen: a LinearLayout root with three LinearLayout lists for
 * connected, paired and detected entries, two progress bars, three plain divider views and five
 * text views. inflate builds the tree and defers to bind, which looks up all thirteen children by
 * id in alphabetical order of their names and builds the binding only when every one is found. A
 * missing child ends bind with an exception naming that id, so no public field is ever null on a
 * constructed binding.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ActivityDsdevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout connectedDevicesList;

  @NonNull
  public final LinearLayout detectedDevicesList;

  @NonNull
  public final ProgressBar detectedLoading;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries this id; only its presence
   * is checked.
   */
  @NonNull
  public final View divider15;

  @NonNull
  public final View divider18;

  @NonNull
  public final View divider19;

  @NonNull
  public final TextView notConnectedTv;

  @NonNull
  public final TextView notPairedTv;

  @NonNull
  public final LinearLayout pairedDevicesList;

  @NonNull
  public final ProgressBar pairedLoading;

  @NonNull
  public final TextView tvConnected;

  @NonNull
  public final TextView tvDetected;

  @NonNull
  public final TextView tvPaired;

  private ActivityDsdevicesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout connectedDevicesList, @NonNull LinearLayout detectedDevicesList,
      @NonNull ProgressBar detectedLoading, @NonNull View divider15, @NonNull View divider18,
      @NonNull View divider19, @NonNull TextView notConnectedTv, @NonNull TextView notPairedTv,
      @NonNull LinearLayout pairedDevicesList, @NonNull ProgressBar pairedLoading,
      @NonNull TextView tvConnected, @NonNull TextView tvDetected, @NonNull TextView tvPaired) {
    this.rootView = rootView;
    this.connectedDevicesList = connectedDevicesList;
    this.detectedDevicesList = detectedDevicesList;
    this.detectedLoading = detectedLoading;
    this.divider15 = divider15;
    this.divider18 = divider18;
    this.divider19 = divider19;
    this.notConnectedTv = notConnectedTv;
    this.notPairedTv = notPairedTv;
    this.pairedDevicesList = pairedDevicesList;
    this.pairedLoading = pairedLoading;
    this.tvConnected = tvConnected;
    this.tvDetected = tvDetected;
    this.tvPaired = tvPaired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsdevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsdevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only its layout params during inflation; attaching is the explicit addView
    // below, which throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_dsdevices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsdevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: the first id that fails is the one reported, even if
      // later ones are missing too.
      id = R.id.connectedDevicesList;
      LinearLayout connectedDevicesList = rootView.findViewById(id);
      if (connectedDevicesList == null) {
        break missingId;
      }

      id = R.id.detectedDevicesList;
      LinearLayout detectedDevicesList = rootView.findViewById(id);
      if (detectedDevicesList == null) {
        break missingId;
      }

      id = R.id.detectedLoading;
      ProgressBar detectedLoading = rootView.findViewById(id);
      if (detectedLoading == null) {
        break missingId;
      }

      // The three divider lookups are held to the same rule as the widgets, so removing a divider
      // from the layout makes bind throw.
      id = R.id.divider15;
      View divider15 = rootView.findViewById(id);
      if (divider15 == null) {
        break missingId;
      }

      id = R.id.divider18;
      View divider18 = rootView.findViewById(id);
      if (divider18 == null) {
        break missingId;
      }

      id = R.id.divider19;
      View divider19 = rootView.findViewById(id);
      if (divider19 == null) {
        break missingId;
      }

      id = R.id.notConnectedTv;
      TextView notConnectedTv = rootView.findViewById(id);
      if (notConnectedTv == null) {
        break missingId;
      }

      id = R.id.notPairedTv;
      TextView notPairedTv = rootView.findViewById(id);
      if (notPairedTv == null) {
        break missingId;
      }

      id = R.id.pairedDevicesList;
      LinearLayout pairedDevicesList = rootView.findViewById(id);
      if (pairedDevicesList == null) {
        break missingId;
      }

      id = R.id.pairedLoading;
      ProgressBar pairedLoading = rootView.findViewById(id);
      if (pairedLoading == null) {
        break missingId;
      }

      id = R.id.tvConnected;
      TextView tvConnected = rootView.findViewById(id);
      if (tvConnected == null) {
        break missingId;
      }

      id = R.id.tvDetected;
      TextView tvDetected = rootView.findViewById(id);
      if (tvDetected == null) {
        break missingId;
      }

      id = R.id.tvPaired;
      TextView tvPaired = rootView.findViewById(id);
      if (tvPaired == null) {
        break missingId;
      }

      // Reached only after thirteen successful lookups; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityDsdevicesBinding((LinearLayout) rootView, connectedDevicesList,
          detectedDevicesList, detectedLoading, divider15, divider18, divider19, notConnectedTv,
          notPairedTv, pairedDevicesList, pairedLoading, tvConnected, tvDetected, tvPaired);
    }
    // For example, if both notPairedTv and tvPaired were absent, the break at notPairedTv leaves
    // id there, so only notPairedTv is named and tvPaired is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
