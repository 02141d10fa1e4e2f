/*
 * Wraps the content_dsmailbox_viewer layout, a ConstraintLayout root holding one WebView, and
 * exposes that WebView as mailWv. inflate creates the tree and delegates to bind, which fails with
 * the view's resource name when mailWv is absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsmailboxViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView mailWv;

  private ContentDsmailboxViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView mailWv) {
    this.rootView = rootView;
    this.mailWv = mailWv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmailboxViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmailboxViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. With attachToParent true, the parent
    // must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.content_dsmailbox_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmailboxViewerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still R.id.mailWv, which the code after the block
    // reports.
    missingId: {
      id = R.id.mailWv;
      WebView mailWv = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mailWv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ContentDsmailboxViewerBinding((ConstraintLayout) rootView, mailWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
