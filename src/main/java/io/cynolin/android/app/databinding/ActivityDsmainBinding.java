/*
 * Abstract data-binding class for the activity_dsmain layout, exposing the included content
 * binding, the drawer layout and the navigation view as final fields. Its static inflate and bind
 * methods either build the view tree from the layout or attach to a tree that already exists. Both
 * go through ViewDataBinding, which returns the concrete binding for that layout. The overloads
 * without a component argument pass DataBindingUtil's default component to the deprecated ones.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.R;

public abstract class ActivityDsmainBinding extends ViewDataBinding {
  @NonNull
  public final ContentDsmainBinding content;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView header;

  /**
   * Subclasses pass in the views they have already located; the three fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  protected ActivityDsmainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentDsmainBinding content, DrawerLayout drawerLayout, NavigationView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.drawerLayout = drawerLayout;
    this.header = header;
  }

  @NonNull
  public static ActivityDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_dsmain under root, attaching it only when attachToRoot is true, and
    // returns the binding created for that layout.
    return ViewDataBinding.<ActivityDsmainBinding>inflateInternal(inflater, R.layout.activity_dsmain, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDsmainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityDsmainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout_* params are not applied, and the inflated view is
    // left detached.
    return ViewDataBinding.<ActivityDsmainBinding>inflateInternal(inflater, R.layout.activity_dsmain, null, false, component);
  }

  public static ActivityDsmainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityDsmainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_dsmain, because the lookup is
    // keyed by that layout id.
    return (ActivityDsmainBinding)bind(component, view, R.layout.activity_dsmain);
  }
}
