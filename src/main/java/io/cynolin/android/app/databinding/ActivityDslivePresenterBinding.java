/*
 * Binds the live-presenter layout, rooted in a FrameLayout, to an ImageView named cameraSwitch, a
 * TextureView named cameraView, a TextView named liveOn and a FloatingActionButton named
 * liveStart. The inflate overloads hand the inflated root to bind. bind resolves the four views in
 * order and returns a complete instance or reports the first missing view by name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDslivePresenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cameraSwitch;

  @NonNull
  public final TextureView cameraView;

  @NonNull
  public final TextView liveOn;

  @NonNull
  public final FloatingActionButton liveStart;

  /**
   * Private, so bind is the only way to build an instance. It passes only views it has already
   * checked for null.
   */
  private ActivityDslivePresenterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView cameraSwitch, @NonNull TextureView cameraView, @NonNull TextView liveOn,
      @NonNull FloatingActionButton liveStart) {
    this.rootView = rootView;
    this.cameraSwitch = cameraSwitch;
    this.cameraView = cameraView;
    this.liveOn = liveOn;
    this.liveStart = liveStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDslivePresenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDslivePresenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters. Attaching is then done explicitly and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(2131558446, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDslivePresenterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup fails and breaks out, id names the
    // view that failed. For example, if cameraSwitch is found and cameraView is not, the message
    // carries cameraView's resource name.
    missingId: {
      id = 2131362122;
      ImageView cameraSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = 2131362123;
      TextureView cameraView = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = 2131362566;
      TextView liveOn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (liveOn == null) {
        break missingId;
      }

      id = 2131362567;
      FloatingActionButton liveStart =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (liveStart == null) {
        break missingId;
      }

      // Reached after all four lookups return non-null. The root must be a FrameLayout for the
      // cast to succeed.
      return new ActivityDslivePresenterBinding((FrameLayout) rootView, cameraSwitch, cameraView,
          liveOn, liveStart);
    }
    // The lookup id is converted to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
