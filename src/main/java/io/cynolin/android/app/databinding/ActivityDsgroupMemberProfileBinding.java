/*
 * Binds the group member profile activity, whose CoordinatorLayout root contains an included
 * content layout. bind finds that included view by id and hands it to
 * ContentDsgroupMemberProfileBinding.bind, so this binding exposes the nested binding rather than
 * individual child views.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ActivityDsgroupMemberProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding built from the view with id content; child views of that include are reached
   * through this object.
   */
  @NonNull
  public final ContentDsgroupMemberProfileBinding content;

  private ActivityDsgroupMemberProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentDsgroupMemberProfileBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsgroupMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsgroupMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView, which requires a
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dsgroup_member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsgroupMemberProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // Runs only after the content view is found; any exception thrown by the nested bind
      // propagates out of this method unchanged rather than through the missingId path below.
      ContentDsgroupMemberProfileBinding binding_content = ContentDsgroupMemberProfileBinding.bind(content);

      return new ActivityDsgroupMemberProfileBinding((CoordinatorLayout) rootView, binding_content
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
