/*
 * Binds the view_chat_message_sent layout, a LinearLayout with two TextViews, to two final fields.
 * inflate creates the tree and bind finds chatSentMessage and then chatSentWhen. bind returns a
 * binding when both exist and otherwise throws a NullPointerException with the first missing id's
 * resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ViewChatMessageSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatSentMessage;

  @NonNull
  public final TextView chatSentWhen;

  private ViewChatMessageSentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatSentMessage, @NonNull TextView chatSentWhen) {
    this.rootView = rootView;
    this.chatSentMessage = chatSentMessage;
    this.chatSentWhen = chatSentWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageSentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout params are not derived from
    // any container. The caller must add getRoot() to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_message_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatSentMessage;
      TextView chatSentMessage = rootView.findViewById(id);
      if (chatSentMessage == null) {
        break missingId;
      }

      id = R.id.chatSentWhen;
      TextView chatSentWhen = rootView.findViewById(id);
      if (chatSentWhen == null) {
        break missingId;
      }

      return new ViewChatMessageSentBinding((LinearLayout) rootView, chatSentMessage, chatSentWhen);
    }
    // Reached only through a break. Because chatSentMessage is checked first, it is the one
    // reported when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
