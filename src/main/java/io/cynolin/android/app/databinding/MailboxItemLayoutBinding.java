/*
 * Holds one mailbox list item: a MaterialCardView root with an image view under is_new_message and
 * a text view under message_title. inflate creates the card and hands it to bind. bind checks both
 * children before building the holder, so both public fields are non-null in any instance it
 * returns.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class MailboxItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView isNewMessage;

  @NonNull
  public final TextView messageTitle;

  private MailboxItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView isNewMessage, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.isNewMessage = isNewMessage;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MailboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is inflated with no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailboxItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToRoot false, inflate returns the card, which
    // bind then treats as its root.
    View root = inflater.inflate(R.layout.mailbox_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MailboxItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.is_new_message;
      ImageView isNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (isNewMessage == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast.
      return new MailboxItemLayoutBinding((MaterialCardView) rootView, isNewMessage, messageTitle);
    }
    // If is_new_message is present but message_title is not, id holds message_title's ID and its
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
