/*
 * Holds typed references to the bottom sheet dialog layout's views. inflate inflates without
 * attaching, optionally adds the root to the parent, and calls bind. bind reuses the root itself
 * as bottomSheet and looks up three children by id. The first one that is missing ends the lookup
 * and raises a NullPointerException naming its resource.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * A view-binding for the {@code group_list_bottom_sheet_dialog_layout} layout file.
 */
public final class GroupListBottomSheetDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root in both positions.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FragmentContainerView groupListBottomSheet;

  @NonNull
  public final ShimmerFrameLayout loading;

  private GroupListBottomSheetDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull View divider,
      @NonNull FragmentContainerView groupListBottomSheet, @NonNull ShimmerFrameLayout loading) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.divider = divider;
    this.groupListBottomSheet = groupListBottomSheet;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListBottomSheetDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, and the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.group_list_bottom_sheet_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListBottomSheetDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done, so this entry can never be reported missing. A root that is not a
      // FrameLayout throws ClassCastException instead.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.divider;
      // The result is not cast, so only a missing id fails here, never a wrong type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupListBottomSheet;
      FragmentContainerView groupListBottomSheet = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (groupListBottomSheet == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new GroupListBottomSheetDialogLayoutBinding((FrameLayout) rootView, bottomSheet,
          divider, groupListBottomSheet, loading);
    }
    // Reached only by a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
