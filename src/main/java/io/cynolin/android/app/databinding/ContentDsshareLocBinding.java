/*
 * Gives typed access to the content_dsshare_loc layout: a RelativeLayout root with a link image
 * button, a link panel, a share switch and a link text view. Both inflate overloads delegate to
 * bind, which finds the four children by id in order. bind constructs the binding only when all
 * four are present; otherwise it reports the first missing one by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentDsshareLocBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton linkbutton;

  @NonNull
  public final LinearLayout linkpanel;

  /**
   * Uses the platform android.widget.Switch, so the view with id share_switch must be that class
   * or a subclass, or bind's cast throws.
   */
  @NonNull
  public final Switch shareSwitch;

  @NonNull
  public final TextView sharelink;

  private ContentDsshareLocBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton linkbutton, @NonNull LinearLayout linkpanel,
      @NonNull Switch shareSwitch, @NonNull TextView sharelink) {
    this.rootView = rootView;
    this.linkbutton = linkbutton;
    this.linkpanel = linkpanel;
    this.shareSwitch = shareSwitch;
    this.sharelink = sharelink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsshareLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsshareLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching below happens only on request, and then it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.content_dsshare_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsshareLocBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id. A failed lookup leaves it set, so with linkpanel missing the
    // message names linkpanel and the later two are skipped.
    int id;
    missingId: {
      id = R.id.linkbutton;
      ImageButton linkbutton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (linkbutton == null) {
        break missingId;
      }

      id = R.id.linkpanel;
      LinearLayout linkpanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkpanel == null) {
        break missingId;
      }

      id = R.id.share_switch;
      Switch shareSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (shareSwitch == null) {
        break missingId;
      }

      id = R.id.sharelink;
      TextView sharelink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharelink == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout.
      return new ContentDsshareLocBinding((RelativeLayout) rootView, linkbutton, linkpanel,
          shareSwitch, sharelink);
    }
    // Turns the missing id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
