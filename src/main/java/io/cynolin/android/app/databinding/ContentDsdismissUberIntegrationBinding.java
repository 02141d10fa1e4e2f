/*
 * Binds the content_dsdismiss_uber_integration layout, a FrameLayout root with a button, a
 * divider, a progress bar and a text view, into final fields. Either inflate overload inflates the
 * layout and hands the tree to bind. bind can also be called directly, and it fails with a
 * NullPointerException naming the first missing ID.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsdismissUberIntegrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button BtnDisconnect;

  /**
   * Typed as plain View, so any widget carrying this ID satisfies bind.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView11;

  private ContentDsdismissUberIntegrationBinding(@NonNull FrameLayout rootView,
      @NonNull Button BtnDisconnect, @NonNull View divider3, @NonNull ProgressBar progressBar,
      @NonNull TextView textView11) {
    this.rootView = rootView;
    this.BtnDisconnect = BtnDisconnect;
    this.divider3 = divider3;
    this.progressBar = progressBar;
    this.textView11 = textView11;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsdismissUberIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsdismissUberIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.content_dsdismiss_uber_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsdismissUberIntegrationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow this fixed order, so when several IDs are absent only the first one is
      // reported, BtnDisconnect before divider3 and so on.
      id = R.id.BtnDisconnect;
      Button BtnDisconnect = rootView.findViewById(id);
      if (BtnDisconnect == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ContentDsdismissUberIntegrationBinding((FrameLayout) rootView, BtnDisconnect,
          divider3, progressBar, textView11);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
