/*
 * Binds the service_ds_new_live layout, whose FrameLayout root holds two Buttons and a
 * TextureView, to final fields. inflate builds the tree and hands it to bind, which checks
 * changeCamera, startLive and textureView in that order. bind throws a NullPointerException naming
 * the first one absent, and it builds the binding only when all three are found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ServiceDsNewLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button changeCamera;

  @NonNull
  public final Button startLive;

  @NonNull
  public final TextureView textureView;

  private ServiceDsNewLiveBinding(@NonNull FrameLayout rootView, @NonNull Button changeCamera,
      @NonNull Button startLive, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.changeCamera = changeCamera;
    this.startLive = startLive;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDsNewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDsNewLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind runs on the layout's own root. When attachToParent is
    // true, the root is then added to parent, which must not be null.
    View root = inflater.inflate(R.layout.service_ds_new_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDsNewLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.changeCamera;
      Button changeCamera = rootView.findViewById(id);
      if (changeCamera == null) {
        break missingId;
      }

      id = R.id.startLive;
      Button startLive = rootView.findViewById(id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.textureView;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      return new ServiceDsNewLiveBinding((FrameLayout) rootView, changeCamera, startLive,
          textureView);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the
    // missing view. For example, it shows the textureView id when that is the only lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
