/*
 * Binds the record button and the title of the recording dialog layout, under a FrameLayout root.
 * Both inflate overloads inflate that layout and call bind, which looks up the floating action
 * button first and the title second. It returns an instance only when both are found, and
 * otherwise reports the first missing id by name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Generated ViewBinding class for {@code recording_dialog_fragment_layout.xml}
 *
 * @property rootView root of the inflated layout;
 */
public final class RecordingDialogFragmentLayoutBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Binds {@code R.id.record_btn} to its view.
   */
  public final FloatingActionButton recordBtn;

  /**
   * Binds {@code R.id.title} to its view.
   */
  public final TextView title;

  private RecordingDialogFragmentLayoutBinding(FrameLayout rootView, FloatingActionButton recordBtn,
      TextView title) {
    this.rootView = rootView;
    this.recordBtn = recordBtn;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecordingDialogFragmentLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordingDialogFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned view as the layout's
    // FrameLayout rather than the parent.
    View root = inflater.inflate(R.layout.recording_dialog_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordingDialogFragmentLayoutBinding bind(View rootView) {
    int id;
    // Lookup order decides the message. If both views are missing, only record_btn is reported,
    // because the first break skips the title lookup.
    missingId: {
      id = R.id.record_btn;
      FloatingActionButton recordBtn =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RecordingDialogFragmentLayoutBinding((FrameLayout) rootView, recordBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
