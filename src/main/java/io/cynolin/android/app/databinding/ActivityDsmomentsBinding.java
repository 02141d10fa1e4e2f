/*
 * View binding for activity_dsmoments. It holds a FrameLayout root and seven children: three image
 * buttons, a floating action button, a SurfaceView, a DSMap and a circular progress bar. inflate
 * builds the tree and then calls bind on the new root. bind checks the children in a fixed order
 * and throws on the first one missing, so a returned binding never has a null field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ActivityDsmomentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton camBack;

  @NonNull
  public final ImageButton camFlash;

  @NonNull
  public final FloatingActionButton camHandler;

  @NonNull
  public final ImageButton camToggle;

  @NonNull
  public final SurfaceView camView;

  @NonNull
  public final DSMap dsmap;

  @NonNull
  public final CircularProgressBar progCircle;

  /**
   * Private; only bind calls it, after every child lookup has succeeded.
   */
  private ActivityDsmomentsBinding(@NonNull FrameLayout rootView, @NonNull ImageButton camBack,
      @NonNull ImageButton camFlash, @NonNull FloatingActionButton camHandler,
      @NonNull ImageButton camToggle, @NonNull SurfaceView camView, @NonNull DSMap dsmap,
      @NonNull CircularProgressBar progCircle) {
    this.rootView = rootView;
    this.camBack = camBack;
    this.camFlash = camFlash;
    this.camHandler = camHandler;
    this.camToggle = camToggle;
    this.camView = camView;
    this.dsmap = dsmap;
    this.progCircle = progCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsmomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout_* params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsmomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root for bind to cast; addView
    // attaches it afterwards. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dsmoments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsmomentsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the throw, with id holding the ID that just failed. Views
    // found before that point are discarded.
    missingId: {
      id = R.id.camBack;
      ImageButton camBack = rootView.findViewById(id);
      if (camBack == null) {
        break missingId;
      }

      id = R.id.camFlash;
      ImageButton camFlash = rootView.findViewById(id);
      if (camFlash == null) {
        break missingId;
      }

      id = R.id.camHandler;
      FloatingActionButton camHandler = rootView.findViewById(id);
      if (camHandler == null) {
        break missingId;
      }

      id = R.id.camToggle;
      ImageButton camToggle = rootView.findViewById(id);
      if (camToggle == null) {
        break missingId;
      }

      id = R.id.camView;
      SurfaceView camView = rootView.findViewById(id);
      if (camView == null) {
        break missingId;
      }

      id = R.id.dsmap;
      DSMap dsmap = rootView.findViewById(id);
      if (dsmap == null) {
        break missingId;
      }

      id = R.id.progCircle;
      CircularProgressBar progCircle = rootView.findViewById(id);
      if (progCircle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ActivityDsmomentsBinding((FrameLayout) rootView, camBack, camFlash, camHandler,
          camToggle, camView, dsmap, progCircle);
    }
    // For example, if every lookup through dsmap succeeds but progCircle fails, id is
    // R.id.progCircle and the message ends with id/progCircle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
