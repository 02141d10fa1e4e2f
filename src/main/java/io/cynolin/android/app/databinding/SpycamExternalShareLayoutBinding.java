/*
 * Wraps the external-share layout: a LinearLayout root holding a close and a share MaterialButton.
 * Both inflate overloads inflate the view without attaching it, add the root to the parent
 * themselves when asked, and then call bind. bind looks up each required child in turn and reports
 * the first id it cannot find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class SpycamExternalShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final MaterialButton share;

  private SpycamExternalShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton close, @NonNull MaterialButton share) {
    this.rootView = rootView;
    this.close = close;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpycamExternalShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpycamExternalShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still applies the parent's layout params, and it returns
    // the inflated root rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.spycam_external_share_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpycamExternalShareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child breaks out of this labelled block with id still holding the failing
    // resource id; only the success path returns from inside it.
    missingId: {
      id = R.id.close;
      MaterialButton close = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new SpycamExternalShareLayoutBinding((LinearLayout) rootView, close, share);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
