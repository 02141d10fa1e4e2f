/*
 * Holds the single ListView of the content_dsmailbox layout together with its FrameLayout root.
 * Inflating the layout hands the root to bind. bind finds the list by id, and either returns the
 * holder or throws with the list's resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsmailboxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView mboxpane;

  private ContentDsmailboxBinding(@NonNull FrameLayout rootView, @NonNull ListView mboxpane) {
    this.rootView = rootView;
    this.mboxpane = mboxpane;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmailboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmailboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; adding it happens in the next step and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.content_dsmailbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmailboxBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id and report it.
    int id;
    missingId: {
      // With one lookup, a break can only carry this id into the error message.
      id = R.id.mboxpane;
      ListView mboxpane = rootView.findViewById(id);
      if (mboxpane == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after the
      // list was found.
      return new ContentDsmailboxBinding((FrameLayout) rootView, mboxpane);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
