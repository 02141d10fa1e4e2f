package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

/**
 * Binding for usersearch_layout, exposing the result list.
 */
public final class UsersearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView userSearchResult;

  private UsersearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView userSearchResult) {
    this.rootView = rootView;
    this.userSearchResult = userSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsersearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so that the method returns the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.usersearch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. If it is absent, control reaches the throw with this id.
      id = R.id.userSearchResult;
      ListView userSearchResult = rootView.findViewById(id);
      if (userSearchResult == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new UsersearchLayoutBinding((RelativeLayout) rootView, userSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
