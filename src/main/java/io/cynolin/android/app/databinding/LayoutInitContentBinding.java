/*
 * Holds typed references to the five child views of the layout_init_content layout, whose root is
 * a FrameLayout, so callers do not repeat findViewById lookups. An instance comes either from one
 * of the two inflate methods or from wrapping an already inflated view with bind. Both routes end
 * in bind, which resolves every child and throws if one is absent. The references are final and
 * set once in the private constructor, so an instance always reflects the view tree it was bound
 * to.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;

import io.cynolin.android.app.R;

public final class LayoutInitContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView appName;

  @NonNull
  public final SpinKitView bouncer;

  @NonNull
  public final TextView buildCode;

  @NonNull
  public final TextView initGpsCalibrating;

  private LayoutInitContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView appName, @NonNull SpinKitView bouncer, @NonNull TextView buildCode,
      @NonNull TextView initGpsCalibrating) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.bouncer = bouncer;
    this.buildCode = buildCode;
    this.initGpsCalibrating = initGpsCalibrating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInitContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInitContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here and done by hand below, so that bind receives the layout's own
    // root rather than the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.layout_init_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInitContentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out to the error path
    // with that id still set. For example, if bouncer is absent, id equals R.id.bouncer and the
    // message names that resource.
    missingId: {
      id = R.id.app_logo;
      ImageView appLogo = rootView.findViewById(id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      ImageView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bouncer;
      SpinKitView bouncer = rootView.findViewById(id);
      if (bouncer == null) {
        break missingId;
      }

      id = R.id.buildCode;
      TextView buildCode = rootView.findViewById(id);
      if (buildCode == null) {
        break missingId;
      }

      id = R.id.initGpsCalibrating;
      TextView initGpsCalibrating = rootView.findViewById(id);
      if (initGpsCalibrating == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutInitContentBinding((FrameLayout) rootView, appLogo, appName, bouncer,
          buildCode, initGpsCalibrating);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
