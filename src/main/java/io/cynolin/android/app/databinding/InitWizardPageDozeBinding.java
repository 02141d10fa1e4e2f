package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

/**
 * Binds the same four view names as the background-location page, from
 * R.layout.init_wizard_page_doze. Each field is non-null once constructed.
 */
public final class InitWizardPageDozeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button bgBtn;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  private InitWizardPageDozeBinding(@NonNull LinearLayout rootView, @NonNull Button bgBtn,
      @NonNull ImageView imgContainer, @NonNull TextView textView31, @NonNull TextView textView32) {
    this.rootView = rootView;
    this.bgBtn = bgBtn;
    this.imgContainer = imgContainer;
    this.textView31 = textView31;
    this.textView32 = textView32;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWizardPageDozeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageDozeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. addView below attaches only on request, so
    // a null parent is allowed unless attachToParent is true.
    View root = inflater.inflate(R.layout.init_wizard_page_doze, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageDozeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bgBtn;
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth. Only the first match for each id is bound.
      Button bgBtn = rootView.findViewById(id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.imgContainer;
      ImageView imgContainer = rootView.findViewById(id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new InitWizardPageDozeBinding((LinearLayout) rootView, bgBtn, imgContainer, textView31,
          textView32);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
