/*
 * Binds the group-settings layout, whose root is a CoordinatorLayout, to typed references for its
 * app bar, back and share buttons, avatar header, toolbar parts and a nested
 * ContentDsgroupSettingsBinding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and builds the nested binding along the
 * way. It either returns a fully populated instance or reports the first view it could not find,
 * and instances hold only final view references.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.cynolin.android.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsgroupSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton back;

  /**
   * This field is a whole binding rather than a single view: it is built from the child view found
   * under R.id.content, so its views are also part of this layout.
   */
  @NonNull
  public final ContentDsgroupSettingsBinding content;

  @NonNull
  public final ImageView groupAvatarHeader;

  @NonNull
  public final ImageButton shareGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field of a
   * constructed instance refers to a real view.
   */
  private ActivityDsgroupSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton back,
      @NonNull ContentDsgroupSettingsBinding content, @NonNull ImageView groupAvatarHeader,
      @NonNull ImageButton shareGroup, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.back = back;
    this.content = content;
    this.groupAvatarHeader = groupAvatarHeader;
    this.shareGroup = shareGroup;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsgroupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsgroupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater use the parent's layout
    // parameters without attaching the view, so bind receives the layout root itself. Attaching is
    // then done by hand, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsgroupSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is one shared exit for every failed lookup. Each null result breaks out
    // while id still holds the id just searched, so the report names the first missing view in
    // lookup order. For example, if appBar is found but back is not, the block exits with id set
    // to back's id.
    missingId: {
      id = 2131362018;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362054;
      ImageButton back = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built from the content view as soon as that view is found, before
      // the avatar, share button and toolbar views are looked up.
      ContentDsgroupSettingsBinding binding_content = ContentDsgroupSettingsBinding.bind(content);

      id = 2131362448;
      ImageView groupAvatarHeader = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarHeader == null) {
        break missingId;
      }

      id = 2131362963;
      ImageButton shareGroup = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareGroup == null) {
        break missingId;
      }

      id = 2131363140;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131363142;
      CollapsingToolbarLayout toolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131363141;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This is reached only when all eight lookups succeeded. The cast requires the layout root
      // to be a CoordinatorLayout, or it throws ClassCastException.
      return new ActivityDsgroupSettingsBinding((CoordinatorLayout) rootView, appBar, back,
          binding_content, groupAvatarHeader, shareGroup, toolbar, toolbarLayout, toolbarTitle);
    }
    // The numeric id is turned into its resource name so that the message identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // Java requires a return on this path, so a caller could receive null here only if
    // throwNullPointer returned normally.
    return null;
  }
}
