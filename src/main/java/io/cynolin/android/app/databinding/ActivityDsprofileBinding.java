/*
 * Binds the activity_dsprofile layout, a FrameLayout root containing a FragmentContainerView that
 * bind looks up by id. inflate creates the tree and forwards the root to bind, which builds the
 * binding only if the container is found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsprofileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A container the activity can host fragments in; the binding only locates it and adds no
   * fragment itself.
   */
  @NonNull
  public final FragmentContainerView profileFragmentContainer;

  private ActivityDsprofileBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView profileFragmentContainer) {
    this.rootView = rootView;
    this.profileFragmentContainer = profileFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dsprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsprofileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_fragment_container;
      // The single lookup still uses the labelled block, so a missing container takes the same
      // message path as the larger bindings, naming R.id.profile_fragment_container.
      FragmentContainerView profileFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      return new ActivityDsprofileBinding((FrameLayout) rootView, profileFragmentContainer);
    }
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
