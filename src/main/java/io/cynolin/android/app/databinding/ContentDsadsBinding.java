/*
 * Gives typed, direct access to the views of the content_dsads layout, whose root is a
 * RelativeLayout holding two buttons and a WebView. Both inflate overloads end in bind, and bind
 * can also be called on a view tree built elsewhere. bind looks up each child by ID and either
 * returns a binding holding all three views or throws, so no field of a returned instance is null,
 * and none changes afterwards.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsadsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final Button goTo;

  @NonNull
  public final WebView wbv;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded.
   */
  private ContentDsadsBinding(@NonNull RelativeLayout rootView, @NonNull Button closeBtn,
      @NonNull Button goTo, @NonNull WebView wbv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.goTo = goTo;
    this.wbv = wbv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout parameters; the root is
    // added by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_dsads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsadsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.goTo;
      Button goTo = rootView.findViewById(id);
      if (goTo == null) {
        break missingId;
      }

      id = R.id.wbv;
      WebView wbv = rootView.findViewById(id);
      if (wbv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new ContentDsadsBinding((RelativeLayout) rootView, closeBtn, goTo, wbv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
