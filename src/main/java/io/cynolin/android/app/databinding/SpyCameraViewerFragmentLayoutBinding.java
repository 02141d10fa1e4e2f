/*
 * Holds typed references to the views of the spy camera viewer layout and to one bindable
 * GroupPartnerPresentation variable, and offers static inflate and bind entry points. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.spy_camera_viewer_fragment_layout. Every bind overload ends in ViewDataBinding.bind
 * with that same layout id. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The setter is abstract and left to the concrete subclass,
 * which pushes the value into the views, while the getter here only reads the stored field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.GroupPartnerPresentation;

public abstract class SpyCameraViewerFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final TextView username;

  /**
   * Last value handed to the setter, or null; the getter returns it unchanged.
   */
  @Bindable
  protected GroupPartnerPresentation mGroupPartnerPresentation;

  /**
   * The view arguments are stored as given, so callers must pass them in the order back, panel,
   * playerView, profile, username; _localFieldCount goes straight to ViewDataBinding.
   */
  public SpyCameraViewerFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton back, LinearLayout panel, PlayerView playerView,
      CircleImageView profile, TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.panel = panel;
    this.playerView = playerView;
    this.profile = profile;
    this.username = username;
  }

  /**
   * Implementations must store the value in mGroupPartnerPresentation, or
   * getGroupPartnerPresentation will return a stale value.
   */
  public abstract void setGroupPartnerPresentation(@Nullable GroupPartnerPresentation groupPartnerPresentation);

  @Nullable
  public GroupPartnerPresentation getGroupPartnerPresentation() {
    return mGroupPartnerPresentation;
  }

  @NonNull
  public static SpyCameraViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpyCameraViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpyCameraViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked type argument relies on the layout id resolving to a binding of this class;
    // root and attachToRoot are passed through unchanged.
    return ViewDataBinding.<SpyCameraViewerFragmentLayoutBinding>inflateInternal(inflater, R.layout.spy_camera_viewer_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SpyCameraViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so parent layout params are not applied and the inflated view is left
    // unattached.
    return ViewDataBinding.<SpyCameraViewerFragmentLayoutBinding>inflateInternal(inflater, R.layout.spy_camera_viewer_fragment_layout, null, false, component);
  }

  public static SpyCameraViewerFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpyCameraViewerFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from spy_camera_viewer_fragment_layout; a view from
    // another layout makes the cast throw.
    return (SpyCameraViewerFragmentLayoutBinding)bind(component, view, R.layout.spy_camera_viewer_fragment_layout);
  }
}
