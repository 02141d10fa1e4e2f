/*
 * Binds R.layout.background_location, a LinearLayout root holding two Buttons and two TextViews,
 * and exposes them as final fields. inflate builds the view tree and passes it to bind, which
 * resolves the children by id and creates the instance through the private constructor.
 * backgroundLocationRequest is the root LinearLayout itself, so it and getRoot return the same
 * object.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class BackgroundLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button appInfoBtn;

  @NonNull
  public final LinearLayout backgroundLocationRequest;

  @NonNull
  public final Button detailsBtn;

  @NonNull
  public final TextView textView51;

  @NonNull
  public final TextView textView52;

  private BackgroundLocationBinding(@NonNull LinearLayout rootView, @NonNull Button appInfoBtn,
      @NonNull LinearLayout backgroundLocationRequest, @NonNull Button detailsBtn,
      @NonNull TextView textView51, @NonNull TextView textView52) {
    this.rootView = rootView;
    this.appInfoBtn = appInfoBtn;
    this.backgroundLocationRequest = backgroundLocationRequest;
    this.detailsBtn = detailsBtn;
    this.textView51 = textView51;
    this.textView52 = textView52;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.background_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundLocationBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appInfoBtn;
      Button appInfoBtn = (Button) rootView.findViewById(id);
      if (appInfoBtn == null) {
        break missingId;
      }

      // This cast needs rootView to be a LinearLayout and runs only after appInfoBtn was found; it
      // sets no id because the root cannot be missing.
      LinearLayout backgroundLocationRequest = (LinearLayout) rootView;

      id = R.id.detailsBtn;
      Button detailsBtn = (Button) rootView.findViewById(id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = (TextView) rootView.findViewById(id);
      if (textView51 == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = (TextView) rootView.findViewById(id);
      if (textView52 == null) {
        break missingId;
      }

      return new BackgroundLocationBinding((LinearLayout) rootView, appInfoBtn,
          backgroundLocationRequest, detailsBtn, textView51, textView52);
    }
    // Example: a layout without detailsBtn breaks out with id equal to R.id.detailsBtn, so the
    // thrown message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
