/*
 * Declares the data-binding class for a group chat row whose layout has a received side and a sent
 * side. The received side holds a wrapper, bubble, sender name, photo, text, time, and an audio
 * play button with a progress bar; the sent side has the same views except the name and photo.
 * Beyond holding those views, the class carries one bindable ChatMessage: concrete subclasses
 * implement setChatMessage, while mChatMessage backs getChatMessage. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * group_chat_view_holder_layout resource. DataBindingUtil's default component is used when the
 * caller passes none.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.model.ChatMessage;

public abstract class GroupChatViewHolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout audioReceivedContainer;

  @NonNull
  public final ImageButton audioReceivedPlay;

  @NonNull
  public final ProgressBar audioReceivedProgress;

  @NonNull
  public final LinearLayout audioSentContainer;

  @NonNull
  public final ImageButton audioSentPlay;

  @NonNull
  public final ProgressBar audioSentProgress;

  @NonNull
  public final LinearLayout receivedBubble;

  @NonNull
  public final TextView receivedName;

  @NonNull
  public final CircleImageView receivedPhoto;

  @NonNull
  public final TextView receivedText;

  @NonNull
  public final TextView receivedTime;

  @NonNull
  public final ConstraintLayout receivedWrapper;

  @NonNull
  public final LinearLayout sentBubble;

  @NonNull
  public final TextView sentText;

  @NonNull
  public final TextView sentTime;

  @NonNull
  public final ConstraintLayout sentWrapper;

  /**
   * Null until assigned. getChatMessage returns it as is and does no lookup of its own.
   */
  @Bindable
  protected ChatMessage mChatMessage;

  /**
   * Public, so that concrete subclasses can call it. The three leading arguments go to
   * ViewDataBinding, and the view references are stored without any null check.
   */
  public GroupChatViewHolderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioReceivedContainer, ImageButton audioReceivedPlay,
      ProgressBar audioReceivedProgress, LinearLayout audioSentContainer,
      ImageButton audioSentPlay, ProgressBar audioSentProgress, LinearLayout receivedBubble,
      TextView receivedName, CircleImageView receivedPhoto, TextView receivedText,
      TextView receivedTime, ConstraintLayout receivedWrapper, LinearLayout sentBubble,
      TextView sentText, TextView sentTime, ConstraintLayout sentWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioReceivedContainer = audioReceivedContainer;
    this.audioReceivedPlay = audioReceivedPlay;
    this.audioReceivedProgress = audioReceivedProgress;
    this.audioSentContainer = audioSentContainer;
    this.audioSentPlay = audioSentPlay;
    this.audioSentProgress = audioSentProgress;
    this.receivedBubble = receivedBubble;
    this.receivedName = receivedName;
    this.receivedPhoto = receivedPhoto;
    this.receivedText = receivedText;
    this.receivedTime = receivedTime;
    this.receivedWrapper = receivedWrapper;
    this.sentBubble = sentBubble;
    this.sentText = sentText;
    this.sentTime = sentTime;
    this.sentWrapper = sentWrapper;
  }

  /**
   * Abstract here, so the concrete class behind an inflated binding supplies the body; the
   * annotation allows a null argument.
   */
  public abstract void setChatMessage(@Nullable ChatMessage chatMessage);

  @Nullable
  public ChatMessage getChatMessage() {
    return mChatMessage;
  }

  @NonNull
  public static GroupChatViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Here parent is marked NonNull, and the call forwards to the four-argument form with the
    // default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupChatViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, through the two-argument form that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupChatViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Follows the same path as the form below, with parent null and attachToParent false.
    return (GroupChatViewHolderLayoutBinding) ViewDataBinding.inflateInternal(inflater, io.cynolin.android.app.R.layout.group_chat_view_holder_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static GroupChatViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal receives the layout id, which decides the binding class that is built. The
    // result is then cast back to this abstract type.
    return (GroupChatViewHolderLayoutBinding) ViewDataBinding.inflateInternal(inflater, io.cynolin.android.app.R.layout.group_chat_view_holder_layout, parent, attachToParent, component);
  }

  public static GroupChatViewHolderLayoutBinding bind(@NonNull View view) {
    // Binds an existing view with the default component. The view must come from
    // group_chat_view_holder_layout for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupChatViewHolderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GroupChatViewHolderLayoutBinding) ViewDataBinding.bind(component, view, io.cynolin.android.app.R.layout.group_chat_view_holder_layout);
  }
}
