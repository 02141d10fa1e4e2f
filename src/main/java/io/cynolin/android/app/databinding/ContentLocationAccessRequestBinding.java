/*
 * Binds the content_location_access_request layout, whose NestedScrollView root holds three text
 * views and two buttons, each exposed as a final field. inflate builds the tree and may attach it
 * to a parent, then bind resolves the five ids in a fixed order, throws a NullPointerException
 * naming the first absent one, and otherwise returns the binding; getRoot gives the
 * NestedScrollView itself.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentLocationAccessRequestBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView a10desc;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button requestBtn;

  @NonNull
  public final TextView title;

  private ContentLocationAccessRequestBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView a10desc, @NonNull Button cancelBtn, @NonNull TextView desc,
      @NonNull Button requestBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.a10desc = a10desc;
    this.cancelBtn = cancelBtn;
    this.desc = desc;
    this.requestBtn = requestBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLocationAccessRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLocationAccessRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.content_location_access_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLocationAccessRequestBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // Order is a10desc, cancelBtn, desc, requestBtn, title; findViewById casts each result on
    // assignment, so a view of the wrong class fails with ClassCastException rather than the
    // missing-id message.
    missingId: {
      id = R.id.a10desc;
      TextView a10desc = rootView.findViewById(id);
      if (a10desc == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.requestBtn;
      Button requestBtn = rootView.findViewById(id);
      if (requestBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, so every child is checked before the root's type is.
      return new ContentLocationAccessRequestBinding((NestedScrollView) rootView, a10desc,
          cancelBtn, desc, requestBtn, title);
    }
    // Example: if requestBtn and title are both missing, the break happens at requestBtn, so only
    // that id's package:type/entry name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
