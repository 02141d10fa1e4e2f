/*
 * Binds a FrameLayout-rooted alert layout to thirteen child views: two cards, four TextViews, two
 * ImageViews, two MaterialButtons, a CircleImageView, a LinearLayout and a ProgressBar. inflate
 * builds the tree and calls bind, which looks up each view in a fixed order and constructs the
 * binding only after every one is found. All fields are final and set once in the private
 * constructor, so a binding from bind or inflate has no null field and refers to one view tree for
 * its life. The first view missing in lookup order is the one named in the error.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIncomingAlertBinding implements ViewBinding {
  /**
   * The root returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The outer MaterialCardView; avatarRingCard is a second, separate MaterialCardView.
   */
  @NonNull
  public final MaterialCardView alertCard;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView alertTypeIcon;

  @NonNull
  public final MaterialCardView avatarRingCard;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final MaterialButton primaryActionButton;

  /**
   * Typed as CircleImageView, so the view with this id must be that class or a subclass for the
   * cast in bind to pass.
   */
  @NonNull
  public final CircleImageView requesterAvatar;

  @NonNull
  public final TextView requesterName;

  @NonNull
  public final MaterialButton secondaryActionButton;

  @NonNull
  public final LinearLayout sourceContainer;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView sourceText;

  /**
   * Typed as ProgressBar; this binding only exposes it and sets no progress.
   */
  @NonNull
  public final ProgressBar timeCounter;

  /**
   * Private, so instances come only from bind. Parameter order must match the call in bind:
   * several neighbours share a type, such as the four TextViews and the two MaterialButtons, and a
   * swap would still compile.
   */
  private ActivityIncomingAlertBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView alertCard, @NonNull TextView alertTitle,
      @NonNull ImageView alertTypeIcon, @NonNull MaterialCardView avatarRingCard,
      @NonNull TextView groupNameText, @NonNull MaterialButton primaryActionButton,
      @NonNull CircleImageView requesterAvatar, @NonNull TextView requesterName,
      @NonNull MaterialButton secondaryActionButton, @NonNull LinearLayout sourceContainer,
      @NonNull ImageView sourceIcon, @NonNull TextView sourceText,
      @NonNull ProgressBar timeCounter) {
    this.rootView = rootView;
    this.alertCard = alertCard;
    this.alertTitle = alertTitle;
    this.alertTypeIcon = alertTypeIcon;
    this.avatarRingCard = avatarRingCard;
    this.groupNameText = groupNameText;
    this.primaryActionButton = primaryActionButton;
    this.requesterAvatar = requesterAvatar;
    this.requesterName = requesterName;
    this.secondaryActionButton = secondaryActionButton;
    this.sourceContainer = sourceContainer;
    this.sourceIcon = sourceIcon;
    this.sourceText = sourceText;
    this.timeCounter = timeCounter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomingAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params are not taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root is returned; when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(2131558472, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingAlertBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131361979;
      MaterialCardView alertCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (alertCard == null) {
        break missingId;
      }

      // The one lookup here that uses an R.id constant instead of a literal; id is still set first
      // so a miss names this view.
      id = R.id.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = 2131361988;
      ImageView alertTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertTypeIcon == null) {
        break missingId;
      }

      id = 2131362049;
      MaterialCardView avatarRingCard =
          (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (avatarRingCard == null) {
        break missingId;
      }

      id = 2131362438;
      TextView groupNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = 2131362821;
      // primaryActionButton and secondaryActionButton share a type, so swapping their ids would
      // still compile and cast; only the id assigned before each lookup tells them apart.
      MaterialButton primaryActionButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = 2131362877;
      CircleImageView requesterAvatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (requesterAvatar == null) {
        break missingId;
      }

      id = 2131362878;
      TextView requesterName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (requesterName == null) {
        break missingId;
      }

      id = 2131362942;
      MaterialButton secondaryActionButton =
          (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = 2131363024;
      LinearLayout sourceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceContainer == null) {
        break missingId;
      }

      id = 2131363026;
      ImageView sourceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sourceIcon == null) {
        break missingId;
      }

      id = 2131363028;
      TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = 2131363131;
      ProgressBar timeCounter = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (timeCounter == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, and the arguments follow the
      // constructor's order.
      return new ActivityIncomingAlertBinding((FrameLayout) rootView, alertCard, alertTitle,
          alertTypeIcon, avatarRingCard, groupNameText, primaryActionButton, requesterAvatar,
          requesterName, secondaryActionButton, sourceContainer, sourceIcon, sourceText,
          timeCounter);
    }
    // E.g. if every view but timeCounter is found, id is 2131363131 at the break, and that view's
    // resource name ends the message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Gives the language the return it needs on this path.
    return null;
  }
}
