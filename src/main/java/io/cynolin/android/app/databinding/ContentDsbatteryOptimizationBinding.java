/*
 * Holds the views of the content_dsbattery_optimization layout, whose root is a ConstraintLayout
 * containing a button, an image, a scroll view and two text views. The inflate overloads build the
 * tree from the layout and pass it to bind. bind alone checks that all five children exist and
 * then calls the private constructor, so every public field of a returned binding refers to a view
 * in that tree.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class ContentDsbatteryOptimizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button askdoze;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  private ContentDsbatteryOptimizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button askdoze, @NonNull ImageView imageView, @NonNull ScrollView scrollView3,
      @NonNull TextView textView5, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.askdoze = askdoze;
    this.imageView = imageView;
    this.scrollView3 = scrollView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsbatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsbatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout parameters from parent; the
    // manual addView runs before bind, so a throw from bind comes after the root is already
    // attached.
    View root = inflater.inflate(R.layout.content_dsbattery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsbatteryOptimizationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is set before each one, so after a break it names
      // exactly the view that was absent; a view found under the ID but of another type throws
      // ClassCastException at the assignment instead.
      id = R.id.askdoze;
      Button askdoze = rootView.findViewById(id);
      if (askdoze == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollView3;
      ScrollView scrollView3 = rootView.findViewById(id);
      if (scrollView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      return new ContentDsbatteryOptimizationBinding((ConstraintLayout) rootView, askdoze, imageView,
          scrollView3, textView5, textView6);
    }
    // For example, if only textView5 is missing, id still holds R.id.textView5 and the message
    // ends with that resource's name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
