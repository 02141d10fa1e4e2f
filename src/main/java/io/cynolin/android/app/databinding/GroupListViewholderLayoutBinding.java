/*
 * Abstract data-binding base for a group list row. It holds 11 view references and the bindable
 * GroupPresentation, and subclasses implement setGroupPresentation to store the value and refresh
 * the views. The static inflate and bind methods either pass the default binding component or take
 * one explicitly. All of them resolve through ViewDataBinding helpers for the
 * group_list_viewholder_layout layout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.GroupPresentation;

/**
 * Declared abstract, so instances come from the inflate and bind helpers rather than from a direct
 * new.
 */
public abstract class GroupListViewholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton chatButton;

  @NonNull
  public final TextView groupDetails;

  @NonNull
  public final FrameLayout groupIcon;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageButton groupOptions;

  @NonNull
  public final ImageView isPrivate;

  @NonNull
  public final TextView lastMessage;

  @NonNull
  public final FrameLayout newMessage;

  @NonNull
  public final ImageView statusBadge;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CircleImageView userAvatar;

  /**
   * Protected so a subclass setter can write it. Bindable marks it as an observable property for
   * data binding.
   */
  @Bindable
  protected GroupPresentation mGroupPresentation;

  /**
   * _localFieldCount is handed to ViewDataBinding unchanged. The views are stored exactly as
   * passed, with no null checks.
   */
  public GroupListViewholderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton chatButton, TextView groupDetails, FrameLayout groupIcon, TextView groupName,
      ImageButton groupOptions, ImageView isPrivate, TextView lastMessage, FrameLayout newMessage,
      ImageView statusBadge, TextView statusText, CircleImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatButton = chatButton;
    this.groupDetails = groupDetails;
    this.groupIcon = groupIcon;
    this.groupName = groupName;
    this.groupOptions = groupOptions;
    this.isPrivate = isPrivate;
    this.lastMessage = lastMessage;
    this.newMessage = newMessage;
    this.statusBadge = statusBadge;
    this.statusText = statusText;
    this.userAvatar = userAvatar;
  }

  /**
   * Subclasses store the value and schedule a rebind, and null is an accepted value.
   */
  public abstract void setGroupPresentation(@Nullable GroupPresentation groupPresentation);

  @Nullable
  public GroupPresentation getGroupPresentation() {
    // Returns the last value stored by the subclass setter, or null if none has been stored yet.
    return mGroupPresentation;
  }

  @NonNull
  public static GroupListViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads all delegate to the component-taking versions, passing
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupListViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupListViewholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupListViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns its binding typed as this class. attachToRoot is passed
    // through unchanged.
    return ViewDataBinding.<GroupListViewholderLayoutBinding>inflateInternal(inflater, R.layout.group_list_viewholder_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GroupListViewholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<GroupListViewholderLayoutBinding>inflateInternal(inflater, R.layout.group_list_viewholder_layout, null, false, component);
  }

  @Deprecated
  public static GroupListViewholderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout. The cast narrows the ViewDataBinding result
    // to this class.
    return (GroupListViewholderLayoutBinding)bind(component, view, R.layout.group_list_viewholder_layout);
  }
}
