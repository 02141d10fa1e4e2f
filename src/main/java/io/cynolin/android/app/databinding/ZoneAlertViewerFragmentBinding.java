/*
 * Binds the zone alert viewer layout, a MaterialCardView root holding eighteen required child
 * views that are exposed as public final fields. inflate loads the layout, optionally adds it to
 * the parent, and passes the inflated root to bind. bind searches for each child by id in a fixed
 * order and casts each one to its declared widget type. It builds the binding only when every
 * child is found. The first absent id ends the search, and its resource name goes to
 * ThrowHelpers.throwNullPointer.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ZoneAlertViewerFragmentBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  @NonNull public final TextView alertAddress;

  @NonNull public final TextView alertDislikeCount;

  @NonNull public final TextView alertDistance;

  @NonNull public final ImageView alertImage;

  @NonNull public final TextView alertLikeCount;

  @NonNull public final TextView alertTitle;

  @NonNull public final FloatingActionButton audioPlay;

  @NonNull public final CircleImageView avatarPhoto;

  @NonNull public final EditText commentInput;

  @NonNull public final RecyclerView commentsRecyclerView;

  @NonNull public final TextView commentsTitle;

  @NonNull public final TextView description;

  @NonNull public final FloatingActionButton dislikeActionBtn;

  @NonNull public final TextView emptyComments;

  @NonNull public final FloatingActionButton likeActionButton;

  @NonNull public final TextView partnerName;

  @NonNull public final ImageButton sendCommentButton;

  @NonNull public final FloatingActionButton viewImage;

  /**
   * Stores the eighteen views in the order bind passes them; several parameters share a type, nine
   * TextViews and four FloatingActionButtons, so swapping two of those arguments would still
   * compile but wire the wrong views to the fields.
   */
  private ZoneAlertViewerFragmentBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView alertAddress, @NonNull TextView alertDislikeCount,
      @NonNull TextView alertDistance, @NonNull ImageView alertImage,
      @NonNull TextView alertLikeCount, @NonNull TextView alertTitle,
      @NonNull FloatingActionButton audioPlay, @NonNull CircleImageView avatarPhoto,
      @NonNull EditText commentInput, @NonNull RecyclerView commentsRecyclerView,
      @NonNull TextView commentsTitle, @NonNull TextView description,
      @NonNull FloatingActionButton dislikeActionBtn, @NonNull TextView emptyComments,
      @NonNull FloatingActionButton likeActionButton, @NonNull TextView partnerName,
      @NonNull ImageButton sendCommentButton, @NonNull FloatingActionButton viewImage) {
    this.rootView = rootView;
    this.alertAddress = alertAddress;
    this.alertDislikeCount = alertDislikeCount;
    this.alertDistance = alertDistance;
    this.alertImage = alertImage;
    this.alertLikeCount = alertLikeCount;
    this.alertTitle = alertTitle;
    this.audioPlay = audioPlay;
    this.avatarPhoto = avatarPhoto;
    this.commentInput = commentInput;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsTitle = commentsTitle;
    this.description = description;
    this.dislikeActionBtn = dislikeActionBtn;
    this.emptyComments = emptyComments;
    this.likeActionButton = likeActionButton;
    this.partnerName = partnerName;
    this.sendCommentButton = sendCommentButton;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneAlertViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneAlertViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated card itself, not the parent,
    // which is what bind needs; attaching happens afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.zone_alert_viewer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneAlertViewerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Control leaves this block either by returning a complete binding or by break with id still
    // holding the failed lookup, so the code after the block runs only on failure.
    missingId: {
      // Lookups follow the order of the fields; if, say, alert_distance is missing, alert_address
      // and alert_dislike_count have already been found, id is R.id.alert_distance, and the
      // remaining fifteen views are never searched.
      id = R.id.alert_address;
      TextView alertAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertAddress == null) {
        break missingId;
      }

      id = R.id.alert_dislike_count;
      TextView alertDislikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertDislikeCount == null) {
        break missingId;
      }

      id = R.id.alert_distance;
      TextView alertDistance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertDistance == null) {
        break missingId;
      }

      id = R.id.alert_image;
      // findChildViewById returns whatever class the layout declares for this id; if that view is
      // not an ImageView the cast throws ClassCastException instead of taking the missing-view
      // path.
      ImageView alertImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_like_count;
      TextView alertLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertLikeCount == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.audioPlay;
      // The four FloatingActionButton lookups use the Material Components class, so these ids must
      // point at that widget in the layout for the cast to hold.
      FloatingActionButton audioPlay =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.avatarPhoto;
      // CircleImageView comes from the circleimageview library; the view with this id in the
      // layout must be that class for the cast to succeed.
      CircleImageView avatarPhoto =
          (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPhoto == null) {
        break missingId;
      }

      id = R.id.commentInput;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      TextView commentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dislike_action_btn;
      FloatingActionButton dislikeActionBtn =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (dislikeActionBtn == null) {
        break missingId;
      }

      id = R.id.emptyComments;
      TextView emptyComments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyComments == null) {
        break missingId;
      }

      id = R.id.likeActionButton;
      FloatingActionButton likeActionButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (likeActionButton == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.sendCommentButton;
      ImageButton sendCommentButton =
          (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, id is no longer read and all eighteen locals are
      // non-null.
      id = R.id.view_image;
      FloatingActionButton viewImage =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (viewImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level element is a MaterialCardView, and the
      // arguments must stay in constructor order.
      return new ZoneAlertViewerFragmentBinding((MaterialCardView) rootView, alertAddress,
          alertDislikeCount, alertDistance, alertImage, alertLikeCount, alertTitle, audioPlay,
          avatarPhoto, commentInput, commentsRecyclerView, commentsTitle, description,
          dislikeActionBtn, emptyComments, likeActionButton, partnerName, sendCommentButton,
          viewImage);
    }
    // getResourceName gives the id's package:type/entry name, so the message identifies the view
    // even though the code held only its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
