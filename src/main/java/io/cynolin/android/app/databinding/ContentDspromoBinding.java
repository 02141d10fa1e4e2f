/*
 * Wraps the content_dspromo layout, a ConstraintLayout holding a single WebView exposed as
 * wvPromo. Both inflate overloads end in bind, which fails with the resource name of wvPromo if
 * that WebView is not among the root's descendants.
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

public final class ContentDspromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvPromo;

  private ContentDspromoBinding(@NonNull ConstraintLayout rootView, @NonNull WebView wvPromo) {
    this.rootView = rootView;
    this.wvPromo = wvPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDspromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDspromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.content_dspromo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDspromoBinding bind(@NonNull View rootView) {
    int id;
    // If the WebView is missing, the block is left with id still R.id.wvPromo.
    missingId: {
      id = R.id.wvPromo;
      WebView wvPromo = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wvPromo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new ContentDspromoBinding((ConstraintLayout) rootView, wvPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
