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
 * Holds the views of R.layout.init_wizard_page_tos. bind() builds it only when all four children
 * exist, so every field is non-null.
 */
public final class InitWizardPageTosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final Button tosBtn;

  private InitWizardPageTosBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgContainer,
      @NonNull TextView textView31, @NonNull TextView textView32, @NonNull Button tosBtn) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.tosBtn = tosBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWizardPageTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives parent layout params without attaching. addView attaches only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.init_wizard_page_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageTosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      id = R.id.tosBtn;
      // tosBtn must be a Button. If the id is on another widget type, this throws
      // ClassCastException instead of the missing-view error.
      Button tosBtn = rootView.findViewById(id);
      if (tosBtn == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or the cast throws.
      return new InitWizardPageTosBinding((LinearLayout) rootView, imgContainer, textView31,
          textView32, tosBtn);
    }
    // Only the first missing id in lookup order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
