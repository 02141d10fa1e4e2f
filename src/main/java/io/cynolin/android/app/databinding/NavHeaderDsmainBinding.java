/*
 * Declares the data-binding holder for the nav_header_dsmain layout, with nineteen typed
 * references to views in the navigation header and static factories that inflate or bind the
 * layout. Unlike the plain bindings, it extends ViewDataBinding and does no view lookups itself.
 * inflateInternal and the inherited bind(component, view, layoutId) take the layout id and produce
 * the concrete binding, which maps the views and passes them to the protected constructor. The
 * overloads without a component use DataBindingUtil's default component, and the overloads that
 * take one are deprecated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public abstract class NavHeaderDsmainBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ciDrawPhoto;

  /**
   * Typed only as View, so callers get no widget-specific methods for either divider.
   */
  @NonNull
  public final View divider29;

  @NonNull
  public final View divider4;

  @NonNull
  public final ImageView goMailbox;

  @NonNull
  public final LinearLayout headerImg;

  @NonNull
  public final LinearLayout headerMenu;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView navHeatmap;

  @NonNull
  public final LinearLayout navMbox;

  @NonNull
  public final TextView navPanikey;

  @NonNull
  public final TextView navPremium;

  @NonNull
  public final TextView navSocialHub;

  @NonNull
  public final LinearLayout premiumBadge;

  @NonNull
  public final TextView sponsor;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView tvDrawFullName;

  @NonNull
  public final TextView tvDrawNotPremium;

  @NonNull
  public final TextView unreadMessages;

  @NonNull
  public final TextView updateAvailable;

  /**
   * Receives views the subclass has already resolved. _localFieldCount is forwarded to the base
   * class, which sizes its tracking of observable fields from it.
   */
  protected NavHeaderDsmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ciDrawPhoto, View divider29, View divider4, ImageView goMailbox,
      LinearLayout headerImg, LinearLayout headerMenu, ImageView imageView3, TextView navHeatmap,
      LinearLayout navMbox, TextView navPanikey, TextView navPremium, TextView navSocialHub,
      LinearLayout premiumBadge, TextView sponsor, TextView textView50, TextView tvDrawFullName,
      TextView tvDrawNotPremium, TextView unreadMessages, TextView updateAvailable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ciDrawPhoto = ciDrawPhoto;
    this.divider29 = divider29;
    this.divider4 = divider4;
    this.goMailbox = goMailbox;
    this.headerImg = headerImg;
    this.headerMenu = headerMenu;
    this.imageView3 = imageView3;
    this.navHeatmap = navHeatmap;
    this.navMbox = navMbox;
    this.navPanikey = navPanikey;
    this.navPremium = navPremium;
    this.navSocialHub = navSocialHub;
    this.premiumBadge = premiumBadge;
    this.sponsor = sponsor;
    this.textView50 = textView50;
    this.tvDrawFullName = tvDrawFullName;
    this.tvDrawNotPremium = tvDrawNotPremium;
    this.unreadMessages = unreadMessages;
    this.updateAvailable = updateAvailable;
  }

  @NonNull
  public static NavHeaderDsmainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, so both entry points share
    // one inflation path.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the header is inflated detached, and the binding's root is the
    // layout root.
    return ViewDataBinding.<NavHeaderDsmainBinding>inflateInternal(inflater, R.layout.nav_header_dsmain, null, false, component);
  }

  @NonNull
  public static NavHeaderDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both the parent and the attach flag go to inflateInternal together with the layout id that
    // determines the binding type.
    return ViewDataBinding.<NavHeaderDsmainBinding>inflateInternal(inflater, R.layout.nav_header_dsmain, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderDsmainBinding bind(@NonNull View view) {
    // Binding an existing view also defaults the component through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavHeaderDsmainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the base bind returns for the nav_header_dsmain
    // layout id passed here.
    return (NavHeaderDsmainBinding)bind(component, view, R.layout.nav_header_dsmain);
  }
}
