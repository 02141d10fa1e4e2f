/*
 * Binds R.layout.content_d_s_your_business, a FrameLayout root holding a Button, an ImageView, a
 * TextView and a DSMap view from the app's own package, and exposes them as final fields. inflate
 * creates the view tree and bind resolves the four children by id in declaration order,
 * constructing the instance only when every one is present.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ContentDSYourBusinessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final DSMap dsmap;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView textView41;

  private ContentDSYourBusinessBinding(@NonNull FrameLayout rootView, @NonNull Button backButton,
      @NonNull DSMap dsmap, @NonNull ImageView imageView16, @NonNull TextView textView41) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dsmap = dsmap;
    this.imageView16 = imageView16;
    this.textView41 = textView41;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDSYourBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDSYourBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException in addView.
    View root = inflater.inflate(R.layout.content_d_s_your_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDSYourBusinessBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The view under this id must be a DSMap or a subclass of it, or this cast throws
      // ClassCastException rather than the missing-view error.
      id = R.id.dsmap;
      DSMap dsmap = (DSMap) rootView.findViewById(id);
      if (dsmap == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = (ImageView) rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = (TextView) rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      return new ContentDSYourBusinessBinding((FrameLayout) rootView, backButton, dsmap, imageView16,
          textView41);
    }
    // With backButton present but dsmap absent, id holds R.id.dsmap here, so the message ends with
    // that resource name, and imageView16 and textView41 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
