/*
 * Binds the mboxview_layout layout, a LinearLayout root with three TextViews. The root is exposed
 * twice, through getRoot and as the mboxitem field, because that field refers to the root itself
 * rather than to a child found by id. bind resolves the three text views and otherwise throws with
 * the missing view's resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class MboxviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mailstatus;

  @NonNull
  public final TextView mailtitle;

  @NonNull
  public final TextView mailts;

  /**
   * The same object as rootView; bind sets it from the root, not from a lookup.
   */
  @NonNull
  public final LinearLayout mboxitem;

  private MboxviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView mailstatus,
      @NonNull TextView mailtitle, @NonNull TextView mailts, @NonNull LinearLayout mboxitem) {
    this.rootView = rootView;
    this.mailstatus = mailstatus;
    this.mailtitle = mailtitle;
    this.mailts = mailts;
    this.mboxitem = mboxitem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MboxviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MboxviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.mboxview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MboxviewLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup so the error path can name whichever text view was
      // missing first.
      id = R.id.mailstatus;
      TextView mailstatus = rootView.findViewById(id);
      if (mailstatus == null) {
        break missingId;
      }

      id = R.id.mailtitle;
      TextView mailtitle = rootView.findViewById(id);
      if (mailtitle == null) {
        break missingId;
      }

      id = R.id.mailts;
      TextView mailts = rootView.findViewById(id);
      if (mailts == null) {
        break missingId;
      }

      // mboxitem needs no lookup because it is the root view itself and cannot be missing. A root
      // that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout mboxitem = (LinearLayout) rootView;

      return new MboxviewLayoutBinding((LinearLayout) rootView, mailstatus, mailtitle, mailts,
          mboxitem);
    }
    // Only mailstatus, mailtitle or mailts can be named here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
