/*
 * Declares a data binding for the regional alert layout, with seventeen view fields plus a
 * bindable presentation model held in mPresentation. Instances come from the static bind and
 * inflate methods, which delegate to ViewDataBinding's bind and inflateInternal with the
 * regional_alert_layout id and cast the result. The overloads without a binding component fill in
 * DataBindingUtil's default one. setPresentation is abstract, so a concrete subclass must provide
 * it, while getPresentation only returns the stored field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.skyfishjy.library.RippleBackground;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.RegionAlertPresentation;

public abstract class RegionalAlertLayoutBinding extends ViewDataBinding {
  /**
   * Null until a presentation is set, and returned unchanged by getPresentation.
   */
  @Bindable
  protected RegionAlertPresentation mPresentation;

  public final TextView alertAddress;

  public final MaterialCardView alertCard;

  public final TextView alertDescription;

  public final TextView alertDistance;

  public final ImageView alertIcon;

  public final TextView alertLocation;

  public final TextView alertName;

  public final TextView alertTimeAgo;

  public final TextView alertTypeBadge;

  public final CircleImageView avatar;

  public final LinearLayout commentsContainer;

  public final LinearLayout dislikesContainer;

  public final ImageView feedPhoto;

  public final MaterialCardView feedPhotoContainer;

  public final LinearLayout likesContainer;

  public final RippleBackground ripple;

  public final TextView userName;

  /**
   * Forwards the binding component, the root and the count of observed local fields to
   * ViewDataBinding, then stores each view reference exactly as given.
   */
  public RegionalAlertLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alertAddress, MaterialCardView alertCard, TextView alertDescription,
      TextView alertDistance, ImageView alertIcon, TextView alertLocation, TextView alertName,
      TextView alertTimeAgo, TextView alertTypeBadge, CircleImageView avatar,
      LinearLayout commentsContainer, LinearLayout dislikesContainer, ImageView feedPhoto,
      MaterialCardView feedPhotoContainer, LinearLayout likesContainer, RippleBackground ripple,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertAddress = alertAddress;
    this.alertCard = alertCard;
    this.alertDescription = alertDescription;
    this.alertDistance = alertDistance;
    this.alertIcon = alertIcon;
    this.alertLocation = alertLocation;
    this.alertName = alertName;
    this.alertTimeAgo = alertTimeAgo;
    this.alertTypeBadge = alertTypeBadge;
    this.avatar = avatar;
    this.commentsContainer = commentsContainer;
    this.dislikesContainer = dislikesContainer;
    this.feedPhoto = feedPhoto;
    this.feedPhotoContainer = feedPhotoContainer;
    this.likesContainer = likesContainer;
    this.ripple = ripple;
    this.userName = userName;
  }

  /**
   * Accepts null. Being abstract, storing the value and applying it to the views falls to the
   * concrete subclass.
   */
  public abstract void setPresentation(@Nullable RegionAlertPresentation presentation);


  @Nullable
  public RegionAlertPresentation getPresentation() {
    return mPresentation;
  }

  @NonNull
  public static RegionalAlertLayoutBinding bind(@NonNull View root) {
    // Uses DataBindingUtil's default component, so this is the overload to call when no custom
    // binding component is in use.
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegionalAlertLayoutBinding bind(@NonNull View root,
      @Nullable Object bindingComponent) {
    // ViewDataBinding's bind is given the regional_alert_layout id so that it binds the view as
    // that layout; the result is then cast down to this type.
    return (RegionalAlertLayoutBinding)bind(bindingComponent, root, R.layout.regional_alert_layout);
  }

  /**
   * Inflates a view that is described by RegionalAlertLayoutBinding.
   */
  @NonNull
  public static RegionalAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated overload that takes a component, which inflates with a null parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a view that is described by RegionalAlertLayoutBinding.
   */
  @NonNull
  public static RegionalAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates a view that is described by RegionalAlertLayoutBinding.
   */
  @Deprecated
  @NonNull
  public static RegionalAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed straight to inflateInternal rather than applied through a separate
    // addView, and the returned binding is cast to this type.
    return (RegionalAlertLayoutBinding)inflateInternal(inflater, R.layout.regional_alert_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates a view that is described by RegionalAlertLayoutBinding.
   */
  @Deprecated
  @NonNull
  public static RegionalAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Behaves like the four-argument overload called with a null parent and attachToRoot false.
    return (RegionalAlertLayoutBinding)inflateInternal(inflater, R.layout.regional_alert_layout, null, false, bindingComponent);
  }
}
