/*
 * Wraps the view tree inflated from R.layout.activity_za_notification: a FrameLayout root that
 * holds a nested FrameLayout and a Button. bind finds the two children in order and reports the
 * first missing one by resource name. Both inflate overloads funnel through bind, so the same
 * check applies however the layout is created.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityZaNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same class as the root but a separate child, found by alert_fragment rather than by the root
   * itself.
   */
  @NonNull
  public final FrameLayout alertFragment;

  @NonNull
  public final Button btnIgnore;

  private ActivityZaNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout alertFragment, @NonNull Button btnIgnore) {
    this.rootView = rootView;
    this.alertFragment = alertFragment;
    this.btnIgnore = btnIgnore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZaNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZaNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout root reaches bind. Attaching later needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_za_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZaNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before btn_ignore, so if both are missing this is the ID reported.
      id = R.id.alert_fragment;
      FrameLayout alertFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alertFragment == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      Button btnIgnore = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      // Built only after both views are found.
      return new ActivityZaNotificationBinding((FrameLayout) rootView, alertFragment, btnIgnore);
    }
    // Reached only through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
