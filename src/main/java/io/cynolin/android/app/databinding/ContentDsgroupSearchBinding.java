/*
 * Holds the views of the content_dsgroup_search layout, a RelativeLayout root with a ListView for
 * results, a search button and a TextInputEditText from the Material library. Either inflate
 * overload builds the tree and passes it to bind. bind checks all three children by ID and throws
 * NullPointerException naming the first one absent, so a returned binding never has a null field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

public final class ContentDsgroupSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView resultView;

  @NonNull
  public final Button searchBtn;

  @NonNull
  public final TextInputEditText searchTerm;

  private ContentDsgroupSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView resultView, @NonNull Button searchBtn,
      @NonNull TextInputEditText searchTerm) {
    this.rootView = rootView;
    this.resultView = resultView;
    this.searchBtn = searchBtn;
    this.searchTerm = searchTerm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsgroupSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsgroupSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here whatever the flag says; the root is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.content_dsgroup_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsgroupSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.resultView;
      ListView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      Button searchBtn = rootView.findViewById(id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchTerm;
      // The view under searchTerm must be a TextInputEditText; a plain EditText with this ID
      // throws ClassCastException at this assignment.
      TextInputEditText searchTerm = rootView.findViewById(id);
      if (searchTerm == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout for this cast to succeed.
      return new ContentDsgroupSearchBinding((RelativeLayout) rootView, resultView, searchBtn,
          searchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
