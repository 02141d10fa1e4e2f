package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

/**
 * Binds R.layout.init_wizard_page_finish: one image and two text views, with no bound button.
 * Every field is non-null after bind().
 */
public final class InitWizardPageFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  private InitWizardPageFinishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgContainer, @NonNull TextView textView31, @NonNull TextView textView32) {
    this.rootView = rootView;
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
  public static InitWizardPageFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from parent without attaching. addView attaches only when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.init_wizard_page_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageFinishBinding bind(@NonNull View rootView) {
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

      // Requires the layout root to be a LinearLayout; otherwise ClassCastException.
      return new InitWizardPageFinishBinding((LinearLayout) rootView, imgContainer, textView31,
          textView32);
    }
    // Only the first missing id, in lookup order, is named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
