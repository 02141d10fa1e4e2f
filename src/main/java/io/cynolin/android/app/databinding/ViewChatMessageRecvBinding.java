/*
 * Binds the view_chat_message_recv layout, a LinearLayout holding chatMessage, chatName and
 * chatWhen TextViews and a CircleImageView photo. Either inflate overload builds the tree and
 * passes its root to bind, which resolves chatMessage, chatName, chatPhoto and chatWhen in that
 * order. A binding is returned only when all four are present; otherwise a NullPointerException
 * names the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class ViewChatMessageRecvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final CircleImageView chatPhoto;

  @NonNull
  public final TextView chatWhen;

  private ViewChatMessageRecvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatMessage, @NonNull TextView chatName,
      @NonNull CircleImageView chatPhoto, @NonNull TextView chatWhen) {
    this.rootView = rootView;
    this.chatMessage = chatMessage;
    this.chatName = chatName;
    this.chatPhoto = chatPhoto;
    this.chatWhen = chatWhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageRecvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain layout params. The root is added to parent afterwards
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_chat_message_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageRecvBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the code after the labelled block can name the missing
    // view. For example, it holds R.id.chatName when only chatMessage was found.
    int id;
    missingId: {
      id = R.id.chatMessage;
      TextView chatMessage = rootView.findViewById(id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chatName;
      TextView chatName = rootView.findViewById(id);
      if (chatName == null) {
        break missingId;
      }

      id = R.id.chatPhoto;
      CircleImageView chatPhoto = rootView.findViewById(id);
      if (chatPhoto == null) {
        break missingId;
      }

      id = R.id.chatWhen;
      TextView chatWhen = rootView.findViewById(id);
      if (chatWhen == null) {
        break missingId;
      }

      return new ViewChatMessageRecvBinding((LinearLayout) rootView, chatMessage, chatName,
          chatPhoto, chatWhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
