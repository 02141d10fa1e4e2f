/*
 * Wraps the content_dsmoments_publish layout, a ScrollView holding a button, an image view, a text
 * input and a video view, so callers reach each child through a final field rather than their own
 * findViewById calls. Both inflate overloads end in bind, which looks up every child by id, stops
 * at the first one missing and otherwise builds the instance. getRoot returns the ScrollView to
 * hand to setContentView or a container.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

public final class ContentDsmomentsPublishBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonPubView;

  @NonNull
  public final ImageView photoPubView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputEditText textPubView;

  @NonNull
  public final VideoView videoPubView;

  private ContentDsmomentsPublishBinding(@NonNull ScrollView rootView, @NonNull Button buttonPubView,
      @NonNull ImageView photoPubView, @NonNull ScrollView scrollView,
      @NonNull TextInputEditText textPubView, @NonNull VideoView videoPubView) {
    this.rootView = rootView;
    this.buttonPubView = buttonPubView;
    this.photoPubView = photoPubView;
    this.scrollView = scrollView;
    this.textPubView = textPubView;
    this.videoPubView = videoPubView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsmomentsPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsmomentsPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_dsmoments_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsmomentsPublishBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.buttonPubView;
      Button buttonPubView = rootView.findViewById(id);
      if (buttonPubView == null) {
        break missingId;
      }

      id = R.id.photoPubView;
      ImageView photoPubView = rootView.findViewById(id);
      if (photoPubView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; it runs after the
      // button and image checks, so their missing ids are reported first.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.textPubView;
      TextInputEditText textPubView = rootView.findViewById(id);
      if (textPubView == null) {
        break missingId;
      }

      id = R.id.videoPubView;
      VideoView videoPubView = rootView.findViewById(id);
      if (videoPubView == null) {
        break missingId;
      }

      return new ContentDsmomentsPublishBinding((ScrollView) rootView, buttonPubView, photoPubView,
          scrollView, textPubView, videoPubView);
    }
    // Example: if only photoPubView is absent, id still holds R.id.photoPubView after the break,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
