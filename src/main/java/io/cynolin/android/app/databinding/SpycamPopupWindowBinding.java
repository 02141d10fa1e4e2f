/*
 * Wraps the spy camera popup layout: a FrameLayout root holding a live indicator image, a loading
 * ProgressBar and a TextureView kept in the field surfaceView. The inflate overloads inflate the
 * layout without attaching it, optionally attach the root to the parent, and pass the root to
 * bind. bind resolves the three children in the order spy_live, spyLoading, surfaceView. When a
 * child is absent, it builds an error naming the first missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class SpycamPopupWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView spyLive;

  @NonNull
  public final ProgressBar spyLoading;

  /**
   * The declared type is TextureView, so callers get TextureView methods and not SurfaceView ones.
   */
  @NonNull
  public final TextureView surfaceView;

  private SpycamPopupWindowBinding(@NonNull FrameLayout rootView, @NonNull ImageView spyLive,
      @NonNull ProgressBar spyLoading, @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.spyLive = spyLive;
    this.spyLoading = spyLoading;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpycamPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpycamPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself; inflating with true would
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.spycam_popup_window, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpycamPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when the block is left early it holds the id that
    // failed.
    missingId: {
      id = R.id.spy_live;
      ImageView spyLive = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (spyLive == null) {
        break missingId;
      }

      id = R.id.spyLoading;
      ProgressBar spyLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spyLoading == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // A view with this id that is not a TextureView makes the cast throw ClassCastException
      // rather than take the missing-view path.
      TextureView surfaceView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new SpycamPopupWindowBinding((FrameLayout) rootView, spyLive, spyLoading, surfaceView);
    }
    // The full resource name, in package:id/name form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
