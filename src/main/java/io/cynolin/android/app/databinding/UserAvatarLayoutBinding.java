/*
 * Holds typed references to the user avatar layout: five status-badge ImageViews and a
 * ShapeableImageView for the avatar. It also holds one bindable GroupPartnerPresentation under the
 * name userPresentation. Static inflate overloads reach ViewDataBinding.inflateInternal with
 * R.layout.user_avatar_layout, and static bind overloads reach ViewDataBinding.bind with the same
 * id. When no component is given, DataBindingUtil.getDefaultComponent() is used. The concrete
 * subclass implements the setter and turns the presentation into badge visibility and avatar
 * styling; the getter only returns the stored field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.GroupPartnerPresentation;

public abstract class UserAvatarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView isAdmin;

  @NonNull
  public final ImageView isNotResponding;

  @NonNull
  public final ImageView isOwner;

  @NonNull
  public final ImageView isPremium;

  @NonNull
  public final ImageView isSilenced;

  @NonNull
  public final ShapeableImageView userAvatar;

  /**
   * Holds the value passed to setUserPresentation; null means no user is shown.
   */
  @Bindable
  protected GroupPartnerPresentation mUserPresentation;

  /**
   * The six views must be passed in the order isAdmin, isNotResponding, isOwner, isPremium,
   * isSilenced, userAvatar, since they are assigned positionally.
   */
  public UserAvatarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView isAdmin, ImageView isNotResponding, ImageView isOwner, ImageView isPremium,
      ImageView isSilenced, ShapeableImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isAdmin = isAdmin;
    this.isNotResponding = isNotResponding;
    this.isOwner = isOwner;
    this.isPremium = isPremium;
    this.isSilenced = isSilenced;
    this.userAvatar = userAvatar;
  }

  /**
   * Implementations must write mUserPresentation so that getUserPresentation reflects the last
   * value set.
   */
  public abstract void setUserPresentation(@Nullable GroupPartnerPresentation userPresentation);

  @Nullable
  public GroupPartnerPresentation getUserPresentation() {
    return mUserPresentation;
  }

  @NonNull
  public static UserAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is added; root and attachToRoot pass through untouched.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked type argument holds only if user_avatar_layout maps to a binding of this
    // class.
    return ViewDataBinding.<UserAvatarLayoutBinding>inflateInternal(inflater, R.layout.user_avatar_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserAvatarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no parent layout params and is not
    // attached.
    return ViewDataBinding.<UserAvatarLayoutBinding>inflateInternal(inflater, R.layout.user_avatar_layout, null, false, component);
  }

  public static UserAvatarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAvatarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view came from a different layout.
    return (UserAvatarLayoutBinding)bind(component, view, R.layout.user_avatar_layout);
  }
}
