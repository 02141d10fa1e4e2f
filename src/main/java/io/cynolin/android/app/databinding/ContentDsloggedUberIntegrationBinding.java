/*
 * Gives typed access to a FrameLayout-rooted layout's connect button, divider, progress bar and
 * text label. The views are obtained by inflating content_dslogged_uber_integration, or from an
 * existing root, and all four are looked up by id in bind. A missing view aborts construction with
 * an exception naming it, so a holder never carries a null field.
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

public final class ContentDsloggedUberIntegrationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button BtnConnect;

  @NonNull
  public final View divider2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView12;

  private ContentDsloggedUberIntegrationBinding(@NonNull FrameLayout rootView,
      @NonNull Button BtnConnect, @NonNull View divider2, @NonNull ProgressBar progressBar,
      @NonNull TextView textView12) {
    this.rootView = rootView;
    this.BtnConnect = BtnConnect;
    this.divider2 = divider2;
    this.progressBar = progressBar;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsloggedUberIntegrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsloggedUberIntegrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters at inflation; attaching is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dslogged_uber_integration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsloggedUberIntegrationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Assigning id before the lookup keeps the reported id correct when the break leaves the
      // block.
      id = R.id.BtnConnect;
      Button BtnConnect = rootView.findViewById(id);
      if (BtnConnect == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The result is cast to ProgressBar on assignment; a view of another class with this id
      // throws ClassCastException.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      // Requires the root itself to be a FrameLayout; the cast fails otherwise even though every
      // child was found.
      return new ContentDsloggedUberIntegrationBinding((FrameLayout) rootView, BtnConnect, divider2,
          progressBar, textView12);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
