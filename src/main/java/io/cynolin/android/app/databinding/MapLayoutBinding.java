/*
 * Binds the map_layout layout, a FrameLayout root holding a single DSMap view that is exposed as a
 * final field. Inflation and binding take the same path as the other bindings here: inflate the
 * layout detached, optionally add it to a parent, then resolve the child in bind, which throws if
 * the child cannot be found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DSMap dsmap;

  private MapLayoutBinding(@NonNull FrameLayout rootView, @NonNull DSMap dsmap) {
    this.rootView = rootView;
    this.dsmap = dsmap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root, which bind needs; attaching
    // to the parent is done separately afterwards.
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // There is only one required view, so the only id this block can report is R.id.dsmap.
    missingId: {
      id = R.id.dsmap;
      DSMap dsmap = rootView.findViewById(id);
      if (dsmap == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new MapLayoutBinding((FrameLayout) rootView, dsmap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
