/*
 * Binds a FrameLayout-rooted layout whose one required child is an included layout, wrapped as a
 * DszapickupIncludeBinding in zaPanel. inflate builds the tree and calls bind, which finds the
 * include by id, wraps it, and only then calls the constructor.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDszapickupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Binding for the included layout rather than the raw view; its children are reached through it.
   */
  @NonNull
  public final DszapickupIncludeBinding zaPanel;

  private ActivityDszapickupBinding(@NonNull FrameLayout rootView,
      @NonNull DszapickupIncludeBinding zaPanel) {
    this.rootView = rootView;
    this.zaPanel = zaPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDszapickupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDszapickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558471, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDszapickupBinding bind(@NonNull View rootView) {
    // The required view is looked up; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131363253;
      // Kept as a plain View because the included layout's binding takes it, not this class.
      View zaPanel = ViewBindings.findChildViewById(rootView, id);
      if (zaPanel == null) {
        break missingId;
      }
      // Built before the constructor, so zaPanel always wraps the view found under this root.
      DszapickupIncludeBinding binding_zaPanel = DszapickupIncludeBinding.bind(zaPanel);

      return new ActivityDszapickupBinding((FrameLayout) rootView, binding_zaPanel);
    }
    // Only the zaPanel lookup can break to here, so id is always 2131363253 on this path.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    // Present so every path returns.
    return null;
  }
}
