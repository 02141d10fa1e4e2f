/*
 * Binds the dsza_types_view layout, a LinearLayout root holding an icon ImageView and a label
 * TextView, to typed fields. Either inflate overload builds the view tree and passes it to bind,
 * which looks up each child by ID, reports the first one that is absent, and otherwise wraps the
 * root and both children in one immutable instance.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DszaTypesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zaTypeIcon;

  @NonNull
  public final TextView zaTypeLabel;

  /**
   * Private, so instances come only from bind after both lookups succeed, which keeps every field
   * non-null.
   */
  private DszaTypesViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView zaTypeIcon,
      @NonNull TextView zaTypeLabel) {
    this.rootView = rootView;
    this.zaTypeIcon = zaTypeIcon;
    this.zaTypeLabel = zaTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DszaTypesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DszaTypesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the parent only supplies LayoutParams; attaching is done by hand
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dsza_types_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DszaTypesViewBinding bind(@NonNull View rootView) {
    int id;
    // Example: with the icon found but za_type_label absent, id still holds R.id.za_type_label at
    // the break, so the message names that entry.
    missingId: {
      id = R.id.za_type_icon;
      ImageView zaTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zaTypeIcon == null) {
        break missingId;
      }

      id = R.id.za_type_label;
      TextView zaTypeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zaTypeLabel == null) {
        break missingId;
      }

      return new DszaTypesViewBinding((LinearLayout) rootView, zaTypeIcon, zaTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
