/*
 * Binds the content_dsnew_group layout, whose RelativeLayout root holds a text input, a button and
 * a text view, and exposes each as a final field. inflate builds the view tree and may add it to a
 * parent, then bind resolves the three ids in order and either returns the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import io.cynolin.android.app.R;

public final class ContentDsnewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText createGroup;

  @NonNull
  public final Button createGroupButton;

  @NonNull
  public final TextView textView8;

  private ContentDsnewGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText createGroup, @NonNull Button createGroupButton,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.createGroup = createGroup;
    this.createGroupButton = createGroupButton;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsnewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsnewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_dsnew_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsnewGroupBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // Lookups run createGroup, createGroupButton, textView8, and the RelativeLayout cast comes
    // only after all three succeed, so a missing child is reported before a wrong root type.
    missingId: {
      id = R.id.createGroup;
      TextInputEditText createGroup = rootView.findViewById(id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.createGroupButton;
      Button createGroupButton = rootView.findViewById(id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new ContentDsnewGroupBinding((RelativeLayout) rootView, createGroup, createGroupButton,
          textView8);
    }
    // id keeps the last value set before the break, for example R.id.createGroupButton when only
    // that view is absent; getResourceName throws Resources.NotFoundException for an id it does
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
