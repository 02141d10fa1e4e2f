/*
 * Wraps the view tree inflated from R.layout.alert_actions_dialog_laytout: a RecyclerView and a
 * ShimmerFrameLayout under a LinearLayout root. bind finds both views in order and builds the
 * instance only when both exist. When one is missing, its resource name is reported instead.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class AlertActionsDialogLaytoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actions;

  /**
   * Typed as ShimmerFrameLayout, so the view with the loading ID must be that class or the cast in
   * bind fails.
   */
  @NonNull
  public final ShimmerFrameLayout loading;

  private AlertActionsDialogLaytoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actions, @NonNull ShimmerFrameLayout loading) {
    this.rootView = rootView;
    this.actions = actions;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertActionsDialogLaytoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertActionsDialogLaytoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually so bind receives the layout root. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.alert_actions_dialog_laytout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertActionsDialogLaytoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing, actions is the one reported.
      id = R.id.actions;
      RecyclerView actions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Constructed only after both lookups have succeeded.
      return new AlertActionsDialogLaytoutBinding((LinearLayout) rootView, actions, loading);
    }
    // Reached only by a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
