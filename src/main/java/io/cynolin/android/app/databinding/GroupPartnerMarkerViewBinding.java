/*
 * Declares the views of the partner-marker layout as public final fields, plus the bindable
 * GroupPartnerPresentation that feeds them, and leaves its setter to the concrete binding class.
 * Every static inflate and bind method routes to ViewDataBinding with the same layout resource id,
 * using the default DataBindingComponent unless one is passed.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.model.GroupPartnerPresentation;
import io.cynolin.android.app.model.UserAvatarLayout;

public abstract class GroupPartnerMarkerViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton adminControl;

  @NonNull
  public final ImageView pinShell;

  @NonNull
  public final FrameLayout user;

  @NonNull
  public final UserAvatarLayout userAvatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ProgressBar working;

  /**
   * Written by the subclass setter and returned by getUserPresentation. It is null until a
   * presentation is set.
   */
  @Bindable
  protected GroupPartnerPresentation mUserPresentation;

  /**
   * Receives the views the subclass already located and keeps them for direct access. The local
   * field count goes straight to ViewDataBinding.
   */
  public GroupPartnerMarkerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton adminControl, ImageView pinShell, FrameLayout user, UserAvatarLayout userAvatar,
      TextView userName, ProgressBar working) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminControl = adminControl;
    this.pinShell = pinShell;
    this.user = user;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.working = working;
  }

  public abstract void setUserPresentation(@Nullable GroupPartnerPresentation userPresentation);

  @Nullable
  public GroupPartnerPresentation getUserPresentation() {
    return mUserPresentation;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static GroupPartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container.
   */
  @NonNull
  public static GroupPartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupPartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GroupPartnerMarkerViewBinding>inflateInternal(inflater, 2131558551, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GroupPartnerMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GroupPartnerMarkerViewBinding>inflateInternal(inflater, 2131558551, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout rather than inflating a new one.
   */
  public static GroupPartnerMarkerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result of ViewDataBinding.bind is cast to this type, so the view must come from this
   * layout.
   */
  @Deprecated
  public static GroupPartnerMarkerViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GroupPartnerMarkerViewBinding)bind(component, view, 2131558551);
  }
}
