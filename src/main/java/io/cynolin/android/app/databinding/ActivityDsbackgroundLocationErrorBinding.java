/*
 * Gives typed access to the background location error screen: a ConstraintLayout root holding an
 * image, title, description and a block with two buttons. inflate builds the tree and defers to
 * bind, which fetches all six children by id in declaration order and constructs the binding only
 * when each is present. Any absent child stops bind with an exception naming its id, so every
 * public field is non-null once a binding exists.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ActivityDsbackgroundLocationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAppInfo;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final LinearLayout buttonsBlock;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private ActivityDsbackgroundLocationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAppInfo, @NonNull Button btnDetails,
      @NonNull LinearLayout buttonsBlock, @NonNull TextView description, @NonNull ImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAppInfo = btnAppInfo;
    this.btnDetails = btnDetails;
    this.buttonsBlock = buttonsBlock;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsbackgroundLocationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsbackgroundLocationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the explicit addView then attaches it, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.activity_dsbackground_location_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsbackgroundLocationErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches the whole subtree under rootView, so the buttons are found even when
      // nested inside buttonsBlock.
      id = R.id.btnAppInfo;
      Button btnAppInfo = rootView.findViewById(id);
      if (btnAppInfo == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      Button btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.buttonsBlock;
      LinearLayout buttonsBlock = rootView.findViewById(id);
      if (buttonsBlock == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityDsbackgroundLocationErrorBinding((ConstraintLayout) rootView, btnAppInfo,
          btnDetails, buttonsBlock, description, image, title);
    }
    // For example, a layout lacking only title gets here with id equal to R.id.title, after the
    // other five lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
