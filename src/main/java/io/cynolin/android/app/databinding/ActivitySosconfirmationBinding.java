/*
 * Wraps the view tree inflated from R.layout.activity_sosconfirmation: two Buttons, a ProgressBar
 * and two TextViews under a LinearLayout root. The inflate overloads pass the root to bind, which
 * checks the five views in declaration order and builds the instance only if all exist. When one
 * is missing, the resource name of the first absent ID goes into the error message and no binding
 * is returned to the caller.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivitySosconfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelSOS;

  @NonNull
  public final Button dispatchSOS;

  @NonNull
  public final ProgressBar pgBar;

  @NonNull
  public final TextView sosPanikeyText;

  @NonNull
  public final TextView sosText;

  /**
   * Private constructor that only bind calls, so every public field is non-null once an instance
   * exists.
   */
  private ActivitySosconfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelSOS, @NonNull Button dispatchSOS, @NonNull ProgressBar pgBar,
      @NonNull TextView sosPanikeyText, @NonNull TextView sosText) {
    this.rootView = rootView;
    this.cancelSOS = cancelSOS;
    this.dispatchSOS = dispatchSOS;
    this.pgBar = pgBar;
    this.sosPanikeyText = sosPanikeyText;
    this.sosText = sosText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySosconfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root to a container later if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySosconfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the layout root itself. The parent still supplies
    // LayoutParams, and it must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_sosconfirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySosconfirmationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // The order of checks decides which ID is reported when several are absent. For example,
      // with both cancelSOS and sosText missing, cancelSOS is named.
      id = R.id.cancelSOS;
      Button cancelSOS = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSOS == null) {
        break missingId;
      }

      id = R.id.dispatchSOS;
      Button dispatchSOS = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dispatchSOS == null) {
        break missingId;
      }

      id = R.id.pgBar;
      ProgressBar pgBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pgBar == null) {
        break missingId;
      }

      id = R.id.sos_panikey_text;
      TextView sosPanikeyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sosPanikeyText == null) {
        break missingId;
      }

      id = R.id.sosText;
      TextView sosText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sosText == null) {
        break missingId;
      }

      // Reached only after all five lookups have returned non-null views.
      return new ActivitySosconfirmationBinding((LinearLayout) rootView, cancelSOS, dispatchSOS,
          pgBar, sosPanikeyText, sosText);
    }
    // Maps the integer ID back to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
