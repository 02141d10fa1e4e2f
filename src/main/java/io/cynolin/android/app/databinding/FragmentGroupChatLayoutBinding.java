/*
 * Binds fragment_group_chat_layout, a ConstraintLayout screen, to fourteen typed references: a
 * message RecyclerView, an EditText inside a card and a container, attach, back and floating chat
 * buttons, three TextViews, an alert FrameLayout, a top bar card and two shimmer containers. Both
 * inflate overloads end in bind, which resolves each ID in declaration order and constructs the
 * binding only when every one is present; otherwise it reports the first missing ID by name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentGroupChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout alert;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final ImageButton backButton;

  /**
   * A Material FloatingActionButton, so the layout must declare that class at chat_button for the
   * cast in bind to pass.
   */
  @NonNull
  public final FloatingActionButton chatButton;

  @NonNull
  public final TextView chatDisabled;

  @NonNull
  public final ShimmerFrameLayout chatLoadingShimmer;

  @NonNull
  public final TextView groupName;

  /**
   * inputCard and topBarCard are both MaterialCardView; only their IDs keep them apart.
   */
  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final ConstraintLayout inputContainer;

  /**
   * A ShimmerFrameLayout view, not a boolean; it is the second shimmer container next to
   * chatLoadingShimmer.
   */
  @NonNull
  public final ShimmerFrameLayout isRecording;

  @NonNull
  public final TextView messagingStatus;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText textArea;

  @NonNull
  public final MaterialCardView topBarCard;

  private FragmentGroupChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout alert, @NonNull ImageButton attachButton,
      @NonNull ImageButton backButton, @NonNull FloatingActionButton chatButton,
      @NonNull TextView chatDisabled, @NonNull ShimmerFrameLayout chatLoadingShimmer,
      @NonNull TextView groupName, @NonNull MaterialCardView inputCard,
      @NonNull ConstraintLayout inputContainer, @NonNull ShimmerFrameLayout isRecording,
      @NonNull TextView messagingStatus, @NonNull RecyclerView recyclerView,
      @NonNull EditText textArea, @NonNull MaterialCardView topBarCard) {
    this.rootView = rootView;
    this.alert = alert;
    this.attachButton = attachButton;
    this.backButton = backButton;
    this.chatButton = chatButton;
    this.chatDisabled = chatDisabled;
    this.chatLoadingShimmer = chatLoadingShimmer;
    this.groupName = groupName;
    this.inputCard = inputCard;
    this.inputContainer = inputContainer;
    this.isRecording = isRecording;
    this.messagingStatus = messagingStatus;
    this.recyclerView = recyclerView;
    this.textArea = textArea;
    this.topBarCard = topBarCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams; prefer the
   * three-argument overload when the container is known.
   */
  @NonNull
  public static FragmentGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below, after inflation, and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_group_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so the value after a break identifies the missing
    // view; e.g. a layout lacking only text_area breaks with id == R.id.text_area after twelve
    // successful lookups.
    missingId: {
      id = R.id.alert;
      // findChildViewById searches below rootView only, so a view whose ID sits on the root itself
      // would be reported missing.
      FrameLayout alert = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.attach_button;
      ImageButton attachButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.chat_button;
      FloatingActionButton chatButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.chat_disabled;
      TextView chatDisabled = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chatDisabled == null) {
        break missingId;
      }

      id = R.id.chat_loading_shimmer;
      ShimmerFrameLayout chatLoadingShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatLoadingShimmer == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.input_card;
      MaterialCardView inputCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      // This ID is spelled isRecording in camelCase while its neighbours use snake_case; the
      // constant must match the layout's spelling exactly.
      id = R.id.isRecording;
      ShimmerFrameLayout isRecording = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (isRecording == null) {
        break missingId;
      }

      id = R.id.messaging_status;
      TextView messagingStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messagingStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_area;
      EditText textArea = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.top_bar_card;
      MaterialCardView topBarCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (topBarCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a wrong root type raises
      // ClassCastException after all children were found.
      return new FragmentGroupChatLayoutBinding((ConstraintLayout) rootView, alert, attachButton,
          backButton, chatButton, chatDisabled, chatLoadingShimmer, groupName, inputCard,
          inputContainer, isRecording, messagingStatus, recyclerView, textArea, topBarCard);
    }
    // getResourceName turns the int ID into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
