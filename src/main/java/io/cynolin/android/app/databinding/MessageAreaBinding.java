/*
 * Binds the message_area layout, a LinearLayout root with an EditText and a Button. The
 * chatMessageContainer field is the root itself, taken by a cast before any lookup. Only the text
 * field and the send button are looked up, and a missing one is reported by its id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class MessageAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatMessageContainer;

  @NonNull
  public final EditText messageArea;

  @NonNull
  public final Button sendButton;

  private MessageAreaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatMessageContainer, @NonNull EditText messageArea,
      @NonNull Button sendButton) {
    this.rootView = rootView;
    this.chatMessageContainer = chatMessageContainer;
    this.messageArea = messageArea;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the layout root; the optional attachment follows as a
    // separate step.
    View root = inflater.inflate(R.layout.message_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageAreaBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    LinearLayout chatMessageContainer = (LinearLayout) rootView;

    int id;
    // id starts unassigned, but every path to the error line sets it first, because each break
    // follows an assignment.
    missingId: {
      id = R.id.messageArea;
      EditText messageArea = rootView.findViewById(id);
      if (messageArea == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as chatMessageContainer, so both refer to the
      // same LinearLayout.
      return new MessageAreaBinding((LinearLayout) rootView, chatMessageContainer, messageArea,
          sendButton);
    }
    // Only messageArea or sendButton can be named here, since those are the only ids looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
