/*
 * Wraps the dsheadserviceview layout. bind finds a heatmap counter layout, a circular logo image
 * and a presence counter text under a FrameLayout root, and builds an object exposing all three.
 * Both inflate overloads inflate R.layout.dsheadserviceview and pass the root to bind, which
 * reports the first child it cannot find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DsheadserviceviewBinding implements ViewBinding {
  @NotNull
  private final FrameLayout rootView;

  @NotNull
  public final LinearLayout heatmapCounter;

  @NotNull
  public final CircleImageView imgLogo;

  @NotNull
  public final TextView presenceCounter;

  private DsheadserviceviewBinding(@NotNull FrameLayout rootView,
      @NotNull LinearLayout heatmapCounter, @NotNull CircleImageView imgLogo,
      @NotNull TextView presenceCounter) {
    this.rootView = rootView;
    this.heatmapCounter = heatmapCounter;
    this.imgLogo = imgLogo;
    this.presenceCounter = presenceCounter;
  }

  @Override
  @NotNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NotNull
  public static DsheadserviceviewBinding inflate(@NotNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NotNull
  public static DsheadserviceviewBinding inflate(@NotNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dsheadserviceview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NotNull
  public static DsheadserviceviewBinding bind(@NotNull View rootView) {
    // Stops at the first missing required view and reports its id.
    int id;
    // Lookups go heatmapCounter, imgLogo, then presenceCounter. The first null leaves its id in id
    // and jumps past the return to the error path.
    missingId: {
      id = R.id.heatmapCounter;
      LinearLayout heatmapCounter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (heatmapCounter == null) {
        break missingId;
      }

      id = R.id.img_Logo;
      CircleImageView imgLogo = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.presenceCounter;
      TextView presenceCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presenceCounter == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after all
      // three children were found.
      return new DsheadserviceviewBinding((FrameLayout) rootView, heatmapCounter, imgLogo,
          presenceCounter);
    }
    // getResourceName gives the package:type/name form, so the img_Logo id keeps its mixed case in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
