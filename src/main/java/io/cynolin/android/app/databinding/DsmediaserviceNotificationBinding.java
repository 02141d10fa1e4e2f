/*
 * Wraps the dsmediaservice_notification layout and exposes only its LinearLayout root. No child
 * views are looked up, so binding cannot fail on a missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DsmediaserviceNotificationBinding implements ViewBinding {
  @NotNull
  private final LinearLayout rootView;

  private DsmediaserviceNotificationBinding(@NotNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NotNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DsmediaserviceNotificationBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DsmediaserviceNotificationBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind receives the inflated root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dsmediaservice_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DsmediaserviceNotificationBinding bind(@NotNull View rootView) {
    // The only check is that a root was supplied. The null return keeps the method compiling after
    // the helper call.
    if (rootView == null) {
      ThrowHelpers.throwNullPointer("rootView");
      return null;
    }

    // Any root that is not a LinearLayout throws ClassCastException here.
    return new DsmediaserviceNotificationBinding((LinearLayout) rootView);
  }
}
