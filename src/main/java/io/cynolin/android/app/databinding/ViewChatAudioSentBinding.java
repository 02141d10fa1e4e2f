/*
 * Binds the view_chat_audio_sent layout, a LinearLayout with a chatSentWhen TextView, a
 * ProgressBar and a Button, and no name or photo fields. bind resolves chatSentWhen, mediaBar and
 * mediaButton in order and returns a binding only when all three exist. The first one absent is
 * reported by name in a thrown NullPointerException.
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

import io.cynolin.android.app.R;

public final class ViewChatAudioSentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatSentWhen;

  @NonNull
  public final ProgressBar mediaBar;

  @NonNull
  public final Button mediaButton;

  private ViewChatAudioSentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatSentWhen, @NonNull ProgressBar mediaBar,
      @NonNull Button mediaButton) {
    this.rootView = rootView;
    this.chatSentWhen = chatSentWhen;
    this.mediaBar = mediaBar;
    this.mediaButton = mediaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatAudioSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatAudioSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Attaching happens below, so a true
    // attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.view_chat_audio_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatAudioSentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatSentWhen;
      TextView chatSentWhen = rootView.findViewById(id);
      if (chatSentWhen == null) {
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

      // Reached only after all three lookups succeed. The cast still requires the root to be a
      // LinearLayout.
      return new ViewChatAudioSentBinding((LinearLayout) rootView, chatSentWhen, mediaBar,
          mediaButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
