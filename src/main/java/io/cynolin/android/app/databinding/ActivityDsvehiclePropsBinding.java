/*
 * Binds a CoordinatorLayout-rooted layout that includes a nested layout, a NestedScrollView, a
 * ShimmerFrameLayout and a Toolbar. bind finds each by id in order. The included layout's view is
 * wrapped at once by DsvehiclePropsFormBinding.bind, and that child binding, not the raw view, is
 * stored in content. Both inflate overloads funnel into bind, so the nested binding is built every
 * time this one is.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import io.cynolin.android.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDsvehiclePropsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding for the included layout; its views are reached through that binding's own fields
   * rather than through this class.
   */
  @NonNull
  public final DsvehiclePropsFormBinding content;

  @NonNull
  public final NestedScrollView formContent;

  @NonNull
  public final ShimmerFrameLayout shimmerLoading;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDsvehiclePropsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DsvehiclePropsFormBinding content, @NonNull NestedScrollView formContent,
      @NonNull ShimmerFrameLayout shimmerLoading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.formContent = formContent;
    this.shimmerLoading = shimmerLoading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsvehiclePropsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsvehiclePropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added to parent only on request, which then needs a
    // non-null parent.
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsvehiclePropsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.content;
      // Kept as a plain View because it is handed to the included layout's binding rather than
      // cast here.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever DsvehiclePropsFormBinding.bind does with
      // this view happens before formContent, shimmerLoading and toolbar are checked.
      DsvehiclePropsFormBinding binding_content = DsvehiclePropsFormBinding.bind(content);

      id = 2131362399;
      NestedScrollView formContent = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (formContent == null) {
        break missingId;
      }

      id = 2131362971;
      ShimmerFrameLayout shimmerLoading =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }

      id = 2131363140;
      // The same literal id, 2131363140, that ActivityDsstealthCameraConfigBinding uses for its
      // toolbar.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityDsvehiclePropsBinding((CoordinatorLayout) rootView, binding_content,
          formContent, shimmerLoading, toolbar);
    }
    // E.g. content and formContent found but shimmerLoading absent leaves id at 2131362971 for the
    // message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Gives this path the return the language requires.
    return null;
  }
}
