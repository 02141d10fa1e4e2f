/*
 * Binds the groupsearch_result layout: a LinearLayout root holding one TextView found by the
 * groupItem ID. Both inflate overloads feed bind, which either returns a binding or throws a
 * NullPointerException naming groupItem.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class GroupsearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupItem;

  private GroupsearchResultBinding(@NonNull LinearLayout rootView, @NonNull TextView groupItem) {
    this.rootView = rootView;
    this.groupItem = groupItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the inflated root; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.groupsearch_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsearchResultBinding bind(@NonNull View rootView) {
    // A missing required view is reported below.
    int id;
    // With a single lookup, any break leaves id equal to R.id.groupItem, so the error can only
    // name that ID.
    missingId: {
      id = R.id.groupItem;
      TextView groupItem = rootView.findViewById(id);
      if (groupItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new GroupsearchResultBinding((LinearLayout) rootView, groupItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
