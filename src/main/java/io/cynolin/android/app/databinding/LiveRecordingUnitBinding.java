/*
 * Gives typed access to a live recording row: two image views (rec_busy, rec_done) and a title
 * text view under a LinearLayout root. inflate creates the tree and hands it to bind. bind
 * resolves the three children in that fixed order and returns a holder only when all three are
 * present, so every public field is non-null once built.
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

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LiveRecordingUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recBusy;

  @NonNull
  public final ImageView recDone;

  @NonNull
  public final TextView recTitle;

  private LiveRecordingUnitBinding(@NonNull LinearLayout rootView, @NonNull ImageView recBusy,
      @NonNull ImageView recDone, @NonNull TextView recTitle) {
    this.rootView = rootView;
    this.recBusy = recBusy;
    this.recDone = recDone;
    this.recTitle = recTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecordingUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecordingUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards means the returned view is
    // the row itself rather than the parent, and bind needs the row as its root.
    View root = inflater.inflate(R.layout.live_recording_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRecordingUnitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.rec_busy;
      ImageView recBusy = ViewBindings.findChildViewById(rootView, id);
      if (recBusy == null) {
        break missingId;
      }

      id = R.id.rec_done;
      ImageView recDone = ViewBindings.findChildViewById(rootView, id);
      if (recDone == null) {
        break missingId;
      }

      id = R.id.rec_title;
      TextView recTitle = ViewBindings.findChildViewById(rootView, id);
      if (recTitle == null) {
        break missingId;
      }

      // All three lookups succeeded; the root must be a LinearLayout or this cast fails.
      return new LiveRecordingUnitBinding((LinearLayout) rootView, recBusy, recDone, recTitle);
    }
    // For example, if rec_busy and rec_done are found but rec_title is not, id is rec_title's ID
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
