/*
 * Declares the data-binding base type for the monitoring-request layout. It holds typed references
 * to accept and decline buttons, a profile image, a LinearLayout, a LottieAnimationView named
 * progressBar and a description text, and it leaves dirty tracking and binding execution to a
 * subclass. Its static inflate and bind overloads all fall through to ViewDataBinding's
 * inflateInternal or bind with the same layout id. They use DataBindingUtil's default component
 * unless one is passed in.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityDsmonitoringRequestBinding extends ViewDataBinding {
  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button declineBtn;

  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final TextView titleDescription;

  /**
   * The subclass passes views it has already resolved from the layout. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  public ActivityDsmonitoringRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button acceptBtn, Button declineBtn, CircleImageView imgProfile,
      LinearLayout linearLayout8, LottieAnimationView progressBar, TextView titleDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
    this.imgProfile = imgProfile;
    this.linearLayout8 = linearLayout8;
    this.progressBar = progressBar;
    this.titleDescription = titleDescription;
  }

  @NonNull
  public static ActivityDsmonitoringRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a component get the same path
    // as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDsmonitoringRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // This chains through the component overload below, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDsmonitoringRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The layout id
    // here must match the one used in bind so that both paths produce the same type.
    return ViewDataBinding.<ActivityDsmonitoringRequestBinding>inflateInternal(inflater, 2131558451, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDsmonitoringRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the returned binding's root has no
    // parent.
    return ViewDataBinding.<ActivityDsmonitoringRequestBinding>inflateInternal(inflater, 2131558451, null, false, component);
  }

  public static ActivityDsmonitoringRequestBinding bind(@NonNull View view) {
    // Binding an existing view uses DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsmonitoringRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument bind called here is ViewDataBinding's own static method. Its result is
    // cast to this type, which holds as long as the view was inflated from this layout.
    return (ActivityDsmonitoringRequestBinding)bind(component, view, 2131558451);
  }
}
