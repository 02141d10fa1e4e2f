/*
 * Declares the data binding class for the content_map layout: a ViewDataBinding subclass holding
 * an ad container, a second frame container, two app bar layouts, a toolbar, an image button and a
 * search text field. It is abstract, so callers get instances only from the static inflate and
 * bind methods. Each method passes either the default binding component from DataBindingUtil or
 * one the caller supplies down to ViewDataBinding, which inflates or binds R.layout.content_map.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.cynolin.android.app.R;

public abstract class ContentMapBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppBarLayout groupAppBarLayout;

  @NonNull
  public final Toolbar groupToolbar;

  @NonNull
  public final AppBarLayout partnersAppBarLayout;

  @NonNull
  public final ImageButton switchSearch;

  @NonNull
  public final EditText userSearchTerm;

  protected ContentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, FrameLayout container, AppBarLayout groupAppBarLayout,
      Toolbar groupToolbar, AppBarLayout partnersAppBarLayout, ImageButton switchSearch,
      EditText userSearchTerm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.container = container;
    this.groupAppBarLayout = groupAppBarLayout;
    this.groupToolbar = groupToolbar;
    this.partnersAppBarLayout = partnersAppBarLayout;
    this.switchSearch = switchSearch;
    this.userSearchTerm = userSearchTerm;
  }

  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fill in DataBindingUtil.getDefaultComponent(); the deprecated
    // ones take the component directly and do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.content_map under root, attaching it only when
    // attachToRoot is true, and returns the binding typed as ContentMapBinding.
    return ViewDataBinding.<ContentMapBinding>inflateInternal(inflater, R.layout.content_map, root, attachToRoot, component);
  }

  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null parent with attach false gives a detached tree whose layout params are not taken from
    // any container.
    return ViewDataBinding.<ContentMapBinding>inflateInternal(inflater, R.layout.content_map, null, false, component);
  }

  public static ContentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentMapBinding bind(@NonNull View view, Object component) {
    // The static bind inherited from ViewDataBinding resolves the binding for view and layout id;
    // the result is cast to ContentMapBinding, so view must come from content_map.
    return (ContentMapBinding)bind(component, view, R.layout.content_map);
  }
}
