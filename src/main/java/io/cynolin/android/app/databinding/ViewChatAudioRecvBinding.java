/*
 * Binds the view_chat_audio_recv layout to typed fields: a LinearLayout with name and time
 * TextViews, a CircleImageView, a ProgressBar and a Button. Both inflate overloads end in bind,
 * which checks chatName, chatPhoto, chatWhen, mediaBar and mediaButton in that order. bind builds
 * the binding only when all five resolve; otherwise it throws a NullPointerException carrying the
 * resource name of the first absent id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class ViewChatAudioRecvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatName;

  @NonNull
  public final CircleImageView chatPhoto;

  @NonNull
  public final TextView chatWhen;

  @NonNull
  public final ProgressBar mediaBar;

  @NonNull
  public final Button mediaButton;

  private ViewChatAudioRecvBinding(@NonNull LinearLayout rootView, @NonNull TextView chatName,
      @NonNull CircleImageView chatPhoto, @NonNull TextView chatWhen,
      @NonNull ProgressBar mediaBar, @NonNull Button mediaButton) {
    this.rootView = rootView;
    this.chatName = chatName;
    this.chatPhoto = chatPhoto;
    this.chatWhen = chatWhen;
    this.mediaBar = mediaBar;
    this.mediaButton = mediaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioRecvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatAudioRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. The root is added to parent afterwards when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_chat_audio_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatAudioRecvBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block used as an early exit: each failed lookup breaks here with id set, skipping
    // the return and falling through to the exception below. For example, if chatWhen is missing,
    // chatName and chatPhoto were found first and id equals R.id.chatWhen when the message is
    // built.
    missingId: {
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

      id = R.id.mediaBar;
      ProgressBar mediaBar = rootView.findViewById(id);
      if (mediaBar == null) {
        break missingId;
      }

      id = R.id.mediaButton;
      Button mediaButton = rootView.findViewById(id);
      if (mediaButton == null) {
        break missingId;
      }

      return new ViewChatAudioRecvBinding((LinearLayout) rootView, chatName, chatPhoto, chatWhen,
          mediaBar, mediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
