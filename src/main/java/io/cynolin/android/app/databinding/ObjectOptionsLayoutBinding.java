/*
 * Builds and wraps the object_options_layout view tree, whose root is a LinearLayout holding a
 * text view and an image view. inflate creates the tree from the layout resource and passes its
 * root to bind. bind finds both children by id and keeps final references to them and to the root,
 * so callers use fields instead of repeated findViewById calls. If either child is absent, bind
 * throws a NullPointerException that names the missing id.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ObjectOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView objTypeData;

  @NonNull
  public final ImageView objTypeIcon;

  private ObjectOptionsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView objTypeData, @NonNull ImageView objTypeIcon) {
    this.rootView = rootView;
    this.objTypeData = objTypeData;
    this.objTypeIcon = objTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObjectOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObjectOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater give the root layout parameters
    // suited to that parent without attaching it; attaching happens by hand just below.
    View root = inflater.inflate(R.layout.object_options_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObjectOptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup returned null; that id is the one the exception names.
    missingId: {
      id = R.id.objTypeData;
      TextView objTypeData = rootView.findViewById(id);
      if (objTypeData == null) {
        break missingId;
      }

      id = R.id.objTypeIcon;
      ImageView objTypeIcon = rootView.findViewById(id);
      if (objTypeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout.
      return new ObjectOptionsLayoutBinding((LinearLayout) rootView, objTypeData, objTypeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
