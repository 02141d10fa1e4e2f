/*
 * Binds the zone-alert detail layout to typed references for every required child. These cover the
 * alert's text and counts, the photo and audio cards, the map and pulse images, the comment list
 * with its shimmer and empty text, and the comment input row with its send button and progress
 * bar. An inflate overload either creates the tree from the layout resource, or bind receives one
 * already inflated. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all were found. Any absent child stops binding and is reported by its
 * resource name, so a binding never holds a null field, and its CoordinatorLayout root and final
 * fields tie it to one view tree.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import org.maplibre.android.maps.MapView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentZoneAlertDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree, reachable only through getRoot. bind casts the view it receives to
   * this type only after all child lookups succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Public fields are named after their R.id entries and typed to match the cast bind applies to
   * each lookup. Changing a field's type needs the same change to that cast.
   */
  @NonNull
  public final TextView alertAddress;

  @NonNull
  public final TextView alertDislikeCount;

  @NonNull
  public final TextView alertDistance;

  @NonNull
  public final ImageView alertImage;

  @NonNull
  public final TextView alertLikeCount;

  @NonNull
  public final ImageView alertPhotoLarge;

  @NonNull
  public final TextView alertTimestamp;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView audioCard;

  @NonNull
  public final LinearLayout audioContainer;

  @NonNull
  public final TextView audioCurrentPosition;

  @NonNull
  public final ImageButton audioPlay;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final CircleImageView avatarPhoto;

  /**
   * Held as a plain View, so any widget under comment_divider satisfies the binding. Code using it
   * can rely only on View methods.
   */
  @NonNull
  public final View commentDivider;

  @NonNull
  public final EditText commentInput;

  @NonNull
  public final LinearLayout commentInputContainer;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  /**
   * The shimmer, commentsRecyclerView and emptyComments are all held at once as separate fields.
   * The binding itself does not choose which of them shows; that is left to the code using the
   * binding.
   */
  @NonNull
  public final ShimmerFrameLayout commentsShimmer;

  @NonNull
  public final TextView commentsTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView descriptionContainer;

  @NonNull
  public final LinearLayout dislike;

  @NonNull
  public final TextView emptyComments;

  @NonNull
  public final LinearLayout like;

  @NonNull
  public final MapView mapView;

  /**
   * Like alertTitle and mapView, this comes from an id written in camelCase while most ids use
   * underscores. The field name is the same either way, but the R.id reference in bind must use
   * the id exactly as the layout declares it.
   */
  @NonNull
  public final TextView partnerName;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final FrameLayout photoContainer;

  @NonNull
  public final ImageButton photoFullscreenButton;

  @NonNull
  public final ImageView pulseAura;

  @NonNull
  public final ImageView pulseMarker;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ImageButton sendCommentButton;

  @NonNull
  public final ProgressBar sendCommentProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind constructs a binding. Many parameters share a type, such as the eleven
   * TextViews, so two swapped arguments would still compile but bind the wrong views; the argument
   * list in bind must follow this order.
   */
  private FragmentZoneAlertDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView alertAddress, @NonNull TextView alertDislikeCount,
      @NonNull TextView alertDistance, @NonNull ImageView alertImage,
      @NonNull TextView alertLikeCount, @NonNull ImageView alertPhotoLarge,
      @NonNull TextView alertTimestamp, @NonNull TextView alertTitle,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialCardView audioCard,
      @NonNull LinearLayout audioContainer, @NonNull TextView audioCurrentPosition,
      @NonNull ImageButton audioPlay, @NonNull SeekBar audioSeekBar,
      @NonNull CircleImageView avatarPhoto, @NonNull View commentDivider,
      @NonNull EditText commentInput, @NonNull LinearLayout commentInputContainer,
      @NonNull RecyclerView commentsRecyclerView, @NonNull ShimmerFrameLayout commentsShimmer,
      @NonNull TextView commentsTitle, @NonNull TextView description,
      @NonNull MaterialCardView descriptionContainer, @NonNull LinearLayout dislike,
      @NonNull TextView emptyComments, @NonNull LinearLayout like, @NonNull MapView mapView,
      @NonNull TextView partnerName, @NonNull MaterialCardView photoCard,
      @NonNull FrameLayout photoContainer, @NonNull ImageButton photoFullscreenButton,
      @NonNull ImageView pulseAura, @NonNull ImageView pulseMarker,
      @NonNull NestedScrollView scrollContainer, @NonNull ImageButton sendCommentButton,
      @NonNull ProgressBar sendCommentProgress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.alertAddress = alertAddress;
    this.alertDislikeCount = alertDislikeCount;
    this.alertDistance = alertDistance;
    this.alertImage = alertImage;
    this.alertLikeCount = alertLikeCount;
    this.alertPhotoLarge = alertPhotoLarge;
    this.alertTimestamp = alertTimestamp;
    this.alertTitle = alertTitle;
    this.appBarLayout = appBarLayout;
    this.audioCard = audioCard;
    this.audioContainer = audioContainer;
    this.audioCurrentPosition = audioCurrentPosition;
    this.audioPlay = audioPlay;
    this.audioSeekBar = audioSeekBar;
    this.avatarPhoto = avatarPhoto;
    this.commentDivider = commentDivider;
    this.commentInput = commentInput;
    this.commentInputContainer = commentInputContainer;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsShimmer = commentsShimmer;
    this.commentsTitle = commentsTitle;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.dislike = dislike;
    this.emptyComments = emptyComments;
    this.like = like;
    this.mapView = mapView;
    this.partnerName = partnerName;
    this.photoCard = photoCard;
    this.photoContainer = photoContainer;
    this.photoFullscreenButton = photoFullscreenButton;
    this.pulseAura = pulseAura;
    this.pulseMarker = pulseMarker;
    this.scrollContainer = scrollContainer;
    this.sendCommentButton = sendCommentButton;
    this.sendCommentProgress = sendCommentProgress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the root that bind received, already cast, so callers need no cast of their own.
    return rootView;
  }

  @NonNull
  public static FragmentZoneAlertDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoneAlertDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. With
    // attachToRoot true, LayoutInflater would return parent, not the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_zone_alert_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root after any attach, so the lookups see the same tree either way.
    return bind(root);
  }

  @NonNull
  public static FragmentZoneAlertDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried,
    // and the code after the block turns that id into a name. A successful pass returns from
    // inside the block and never reaches that code.
    missingId: {
      id = R.id.alert_address;
      // A view present under this id but of another type throws ClassCastException at the cast
      // rather than reaching the missing-view message.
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
      ImageView alertImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.alert_like_count;
      TextView alertLikeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertLikeCount == null) {
        break missingId;
      }

      id = R.id.alert_photo_large;
      ImageView alertPhotoLarge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (alertPhotoLarge == null) {
        break missingId;
      }

      id = R.id.alert_timestamp;
      TextView alertTimestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTimestamp == null) {
        break missingId;
      }

      // The id entry here is alertTitle, not alert_title, so a missing title is reported as
      // io.cynolin.android.app:id/alertTitle.
      id = R.id.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.audio_card;
      MaterialCardView audioCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (audioCard == null) {
        break missingId;
      }

      id = R.id.audio_container;
      LinearLayout audioContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (audioContainer == null) {
        break missingId;
      }

      id = R.id.audio_current_position;
      TextView audioCurrentPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (audioCurrentPosition == null) {
        break missingId;
      }

      id = R.id.audio_play;
      ImageButton audioPlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (audioPlay == null) {
        break missingId;
      }

      id = R.id.audio_seek_bar;
      SeekBar audioSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.avatar_photo;
      // CircleImageView is an ImageView subclass from the imported library, so a plain ImageView
      // under avatar_photo would fail this cast.
      CircleImageView avatarPhoto = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarPhoto == null) {
        break missingId;
      }

      id = R.id.comment_divider;
      // No cast is applied here, matching the plain View field, so a type change in the layout for
      // this id cannot make the binding fail.
      View commentDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentDivider == null) {
        break missingId;
      }

      id = R.id.comment_input;
      EditText commentInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.id.comment_input_container;
      LinearLayout commentInputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInputContainer == null) {
        break missingId;
      }

      id = R.id.comments_recycler_view;
      RecyclerView commentsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.comments_shimmer;
      // The cast ties this id to the imported shimmer library's class. Swapping in another
      // container in the layout means changing both this cast and the field type.
      ShimmerFrameLayout commentsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentsShimmer == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      MaterialCardView descriptionContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.dislike;
      LinearLayout dislike = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.empty_comments;
      TextView emptyComments = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyComments == null) {
        break missingId;
      }

      id = R.id.like;
      LinearLayout like = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // Lookups follow field order. For example, if both mapView and toolbar are absent, the break
      // happens here and only mapView appears in the message.
      id = R.id.mapView;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.partnerName;
      TextView partnerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.photo_card;
      MaterialCardView photoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.photo_container;
      FrameLayout photoContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.photo_fullscreen_button;
      ImageButton photoFullscreenButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (photoFullscreenButton == null) {
        break missingId;
      }

      id = R.id.pulse_aura;
      ImageView pulseAura = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pulseAura == null) {
        break missingId;
      }

      id = R.id.pulse_marker;
      ImageView pulseMarker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pulseMarker == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      // The search covers every descendant below the root, not only its direct children. A nested
      // container such as this scroll view is therefore found the same way as top-level views.
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.send_comment_button;
      ImageButton sendCommentButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendCommentButton == null) {
        break missingId;
      }

      id = R.id.send_comment_progress;
      ProgressBar sendCommentProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sendCommentProgress == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every child was found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameters one for one. The root cast here is the
      // only check of the root's type and runs after every child lookup.
      return new FragmentZoneAlertDetailBinding((CoordinatorLayout) rootView, alertAddress,
          alertDislikeCount, alertDistance, alertImage, alertLikeCount, alertPhotoLarge,
          alertTimestamp, alertTitle, appBarLayout, audioCard, audioContainer, audioCurrentPosition,
          audioPlay, audioSeekBar, avatarPhoto, commentDivider, commentInput, commentInputContainer, commentsRecyclerView,
          commentsShimmer, commentsTitle, description, descriptionContainer, dislike, emptyComments,
          like, mapView, partnerName, photoCard, photoContainer, photoFullscreenButton, pulseAura,
          pulseMarker, scrollContainer, sendCommentButton, sendCommentProgress, toolbar);
    }
    // Resolves the failed id to its package:type/entry name. For example, a missing comment input
    // gives "io.cynolin.android.app:id/comment_input".
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never created on this path, so this message with the resolved name is the
    // only report of which child was absent.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
