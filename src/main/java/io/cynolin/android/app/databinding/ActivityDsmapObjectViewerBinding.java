/*
 * View binding for activity_dsmap_object_viewer. It holds the CoordinatorLayout root and six child
 * views, among them a DSMap, as final fields. Callers either inflate the layout, which then passes
 * the new root to bind, or call bind on a tree that already exists. bind looks up each child by ID
 * and throws on the first one it cannot find. A binding that bind returns therefore has every
 * field set.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ActivityDsmapObjectViewerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton DSLoginBtnNext;

  @NonNull
  public final ImageView IvObjIcon;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DSMap dsmapviewer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivityDsmapObjectViewerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton DSLoginBtnNext, @NonNull ImageView IvObjIcon,
      @NonNull AppBarLayout appBar, @NonNull DSMap dsmapviewer, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.DSLoginBtnNext = DSLoginBtnNext;
    this.IvObjIcon = IvObjIcon;
    this.appBar = appBar;
    this.dsmapviewer = dsmapviewer;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmapObjectViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmapObjectViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which bind needs for its cast; addView attaches it afterwards. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dsmap_object_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmapObjectViewerBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block and skips the return, so control reaches the throw with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.DSLoginBtnNext;
      FloatingActionButton DSLoginBtnNext = rootView.findViewById(id);
      if (DSLoginBtnNext == null) {
        break missingId;
      }

      id = R.id.IvObjIcon;
      ImageView IvObjIcon = rootView.findViewById(id);
      if (IvObjIcon == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.dsmapviewer;
      DSMap dsmapviewer = rootView.findViewById(id);
      if (dsmapviewer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a CoordinatorLayout.
      return new ActivityDsmapObjectViewerBinding((CoordinatorLayout) rootView, DSLoginBtnNext,
          IvObjIcon, appBar, dsmapviewer, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the message. For
    // example, a failed toolbar lookup reports a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
