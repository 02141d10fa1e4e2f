/*
 * Binds the grouplist_layout layout, whose root must be a LinearLayout. bind looks up five child
 * views by ID and uses the root itself as grpListContainer, so that field and getRoot refer to the
 * same object. If a looked-up view is missing, bind throws a NullPointerException naming its ID;
 * the root cast throws ClassCastException instead.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class GrouplistLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupName;

  /**
   * The same object as rootView: bind assigns the root here without a lookup, so this can never be
   * the view named in a missing-ID error.
   */
  @NonNull
  public final LinearLayout grpListContainer;

  @NonNull
  public final TextView onlineUsers;

  /**
   * An android.widget.Switch; the status ID must point to a Switch, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Switch status;

  @NonNull
  public final TextView unreadMessages;

  @NonNull
  public final TextView waitingAuth;

  private GrouplistLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView groupName,
      @NonNull LinearLayout grpListContainer, @NonNull TextView onlineUsers, @NonNull Switch status,
      @NonNull TextView unreadMessages, @NonNull TextView waitingAuth) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.grpListContainer = grpListContainer;
    this.onlineUsers = onlineUsers;
    this.status = status;
    this.unreadMessages = unreadMessages;
    this.waitingAuth = waitingAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrouplistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GrouplistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind gets the inflated root, which it also uses as grpListContainer;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.grouplist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrouplistLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.groupName;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      // No findViewById and no null check: the root itself is used, so it must be a LinearLayout,
      // or this cast throws ClassCastException right after the groupName lookup.
      LinearLayout grpListContainer = (LinearLayout) rootView;

      // id is reassigned only for real lookups, so after the root step it still names groupName
      // until this line moves it on.
      id = R.id.onlineUsers;
      TextView onlineUsers = rootView.findViewById(id);
      if (onlineUsers == null) {
        break missingId;
      }

      id = R.id.status;
      Switch status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.unreadMessages;
      TextView unreadMessages = rootView.findViewById(id);
      if (unreadMessages == null) {
        break missingId;
      }

      id = R.id.waitingAuth;
      TextView waitingAuth = rootView.findViewById(id);
      if (waitingAuth == null) {
        break missingId;
      }

      // The root is cast again here; both casts give the same reference, so grpListContainer and
      // rootView are one object.
      return new GrouplistLayoutBinding((LinearLayout) rootView, groupName, grpListContainer,
          onlineUsers, status, unreadMessages, waitingAuth);
    }
    // For example, a layout lacking waitingAuth gives a message ending in id/waitingAuth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
