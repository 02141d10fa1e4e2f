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
 * Holds the views of R.layout.init_wizard_page_overlay. bind() constructs it only when all four
 * child views are found, so no field is null.
 */
public final class InitWizardPageOverlayBinding implements ViewBinding {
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

  private InitWizardPageOverlayBinding(@NonNull LinearLayout rootView, @NonNull Button bgBtn,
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
  public static InitWizardPageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to addView below. A null parent is
    // fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.init_wizard_page_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bgBtn;
      // Each id is set before its lookup, so the id reported after a break is always the one that
      // failed.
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new InitWizardPageOverlayBinding((LinearLayout) rootView, bgBtn, imgContainer,
          textView31, textView32);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
