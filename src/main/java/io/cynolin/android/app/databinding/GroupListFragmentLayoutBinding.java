/*
 * Holds typed references to the group list layout's views. inflate inflates unattached, optionally
 * adds the root to the parent, and calls bind. bind uses the root as bottomSheet and then looks up
 * nine children by id in a fixed order. The first miss stops the search and raises a
 * NullPointerException with that id's resource name. The private constructor receives only views
 * that were all found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * A view-binding for the {@code group_list_fragment_layout} layout file.
 */
public final class GroupListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, because bind uses the root for this field without a lookup.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final MaterialButton btnCreate;

  @NonNull
  public final MaterialButton btnCreateEmpty;

  @NonNull
  public final MaterialButton btnSearchEmpty;

  @NonNull
  public final MaterialCardView cardCreateGroup;

  @NonNull
  public final MaterialCardView emptyStateWelcomeCard;

  @NonNull
  public final RecyclerView groupsListRecycler;

  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final TextView suggestedGroupsHeader;

  @NonNull
  public final TextView tvCreateGroupDesc;

  /**
   * Private, so bind is the only way to build an instance. That keeps every public field non-null.
   */
  private GroupListFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheet, @NonNull MaterialButton btnCreate,
      @NonNull MaterialButton btnCreateEmpty, @NonNull MaterialButton btnSearchEmpty,
      @NonNull MaterialCardView cardCreateGroup, @NonNull MaterialCardView emptyStateWelcomeCard,
      @NonNull RecyclerView groupsListRecycler, @NonNull ShimmerFrameLayout loading,
      @NonNull TextView suggestedGroupsHeader, @NonNull TextView tvCreateGroupDesc) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCreate = btnCreate;
    this.btnCreateEmpty = btnCreateEmpty;
    this.btnSearchEmpty = btnSearchEmpty;
    this.cardCreateGroup = cardCreateGroup;
    this.emptyStateWelcomeCard = emptyStateWelcomeCard;
    this.groupsListRecycler = groupsListRecycler;
    this.loading = loading;
    this.suggestedGroupsHeader = suggestedGroupsHeader;
    this.tvCreateGroupDesc = tvCreateGroupDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, and attaching is done by hand afterwards. A null parent with
    // attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.group_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupListFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and only the first missing view is reported. For example,
    // if both btnCreate and loading are absent, the error names btnCreate.
    missingId: {
      // This cast comes first, so a root that is not a FrameLayout fails with ClassCastException
      // before any id is checked.
      FrameLayout bottomSheet = (FrameLayout) rootView;

      id = R.id.btnCreate;
      MaterialButton btnCreate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnCreateEmpty;
      MaterialButton btnCreateEmpty = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCreateEmpty == null) {
        break missingId;
      }

      id = R.id.btnSearchEmpty;
      MaterialButton btnSearchEmpty = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSearchEmpty == null) {
        break missingId;
      }

      id = R.id.cardCreateGroup;
      MaterialCardView cardCreateGroup = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCreateGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateWelcomeCard;
      MaterialCardView emptyStateWelcomeCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateWelcomeCard == null) {
        break missingId;
      }

      id = R.id.groupsListRecycler;
      RecyclerView groupsListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (groupsListRecycler == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.suggestedGroupsHeader;
      TextView suggestedGroupsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suggestedGroupsHeader == null) {
        break missingId;
      }

      id = R.id.tvCreateGroupDesc;
      TextView tvCreateGroupDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroupDesc == null) {
        break missingId;
      }

      // Reached only after all nine lookups return non-null views.
      return new GroupListFragmentLayoutBinding((FrameLayout) rootView, bottomSheet, btnCreate,
          btnCreateEmpty, btnSearchEmpty, cardCreateGroup, emptyStateWelcomeCard,
          groupsListRecycler, loading, suggestedGroupsHeader, tvCreateGroupDesc);
    }
    // Reached only by a break, with id holding the first missing id. getResourceName turns it into
    // a readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
