/*
 * Declares the views of the partner list-item layout as public final fields, including a
 * RippleBackground from the skyfishjy library and a UserAvatarLayout. It also holds the bindable
 * GroupPartnerPresentation that the concrete binding fills those views from. Static inflate and
 * bind methods pass a fixed layout resource id to ViewDataBinding, using the default
 * DataBindingComponent unless a deprecated overload receives one. Each returns this abstract type,
 * and the setter lives in the subclass.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.skyfishjy.library.RippleBackground;

import io.cynolin.android.app.model.GroupPartnerPresentation;
import io.cynolin.android.app.model.UserAvatarLayout;

public abstract class GroupPartnerViewHolderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final UserAvatarLayout avatarPlaceholder;

  @NonNull
  public final LinearLayout live;

  @NonNull
  public final TextView movementStatus;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final TextView speedValue;

  @NonNull
  public final TextView userTag;

  @NonNull
  public final TextView vehiclePlate;

  /**
   * Written by the subclass setter and read by getUserPresentation. It is null until set.
   */
  @Bindable
  protected GroupPartnerPresentation mUserPresentation;

  /**
   * Stores the views the subclass found through mapBindings. The parameters arrive in alphabetical
   * field order, and the subclass casts each slot before passing it.
   */
  public GroupPartnerViewHolderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, UserAvatarLayout avatarPlaceholder, LinearLayout live,
      TextView movementStatus, TextView partnerName, RippleBackground ripple, TextView speedValue,
      TextView userTag, TextView vehiclePlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarPlaceholder = avatarPlaceholder;
    this.live = live;
    this.movementStatus = movementStatus;
    this.partnerName = partnerName;
    this.ripple = ripple;
    this.speedValue = speedValue;
    this.userTag = userTag;
    this.vehiclePlate = vehiclePlate;
  }

  public abstract void setUserPresentation(@Nullable GroupPartnerPresentation userPresentation);

  @Nullable
  public GroupPartnerPresentation getUserPresentation() {
    return mUserPresentation;
  }

  /**
   * Inflates and optionally attaches to root. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static GroupPartnerViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupPartnerViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both deprecated overloads reach inflateInternal with the same layout id, and the other inflate
   * overloads delegate to them.
   */
  @NonNull
  @Deprecated
  public static GroupPartnerViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupPartnerViewHolderLayoutBinding>inflateInternal(inflater, 2131558552, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GroupPartnerViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupPartnerViewHolderLayoutBinding>inflateInternal(inflater, 2131558552, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one. The cast below
   * assumes the view's binding is of this type.
   */
  public static GroupPartnerViewHolderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GroupPartnerViewHolderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GroupPartnerViewHolderLayoutBinding)bind(component, view, 2131558552);
  }
}
