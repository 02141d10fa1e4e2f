/*
 * View binding for activity_dsmap_pip, holding a ConstraintLayout root and the DSMap inside it.
 * inflate builds the tree and passes the root to bind. bind looks up the map by ID and throws
 * NullPointerException naming that ID if it is missing.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ActivityDsmapPipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DSMap dsmapPip;

  private ActivityDsmapPipBinding(@NonNull ConstraintLayout rootView, @NonNull DSMap dsmapPip) {
    this.rootView = rootView;
    this.dsmapPip = dsmapPip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmapPipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root comes back detached and its layout_* params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmapPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout's root, which bind casts;
    // addView then attaches it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dsmap_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmapPipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dsmap_pip;
      DSMap dsmapPip = rootView.findViewById(id);
      if (dsmapPip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityDsmapPipBinding((ConstraintLayout) rootView, dsmapPip);
    }
    // Reached only after the break, so id is R.id.dsmap_pip and the message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
