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
 * Binds R.layout.init_wizard_page_groups, the only wizard page here with two buttons. All fields
 * are non-null after bind().
 */
public final class InitWizardPageGroupsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ctaBtn;

  @NonNull
  public final Button ctaBtn2;

  @NonNull
  public final ImageView imgContainer;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  private InitWizardPageGroupsBinding(@NonNull LinearLayout rootView, @NonNull Button ctaBtn,
      @NonNull Button ctaBtn2, @NonNull ImageView imgContainer, @NonNull TextView textView31,
      @NonNull TextView textView32) {
    this.rootView = rootView;
    this.ctaBtn = ctaBtn;
    this.ctaBtn2 = ctaBtn2;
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
  public static InitWizardPageGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView avoids attaching twice. A null parent throws
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.init_wizard_page_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageGroupsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ctaBtn;
      // A typed lookup throws ClassCastException if the id exists but belongs to a different
      // widget class, rather than reporting it as missing.
      Button ctaBtn = rootView.findViewById(id);
      if (ctaBtn == null) {
        break missingId;
      }

      id = R.id.ctaBtn2;
      Button ctaBtn2 = rootView.findViewById(id);
      if (ctaBtn2 == null) {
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

      // The cast fails unless the layout root is a LinearLayout.
      return new InitWizardPageGroupsBinding((LinearLayout) rootView, ctaBtn, ctaBtn2, imgContainer,
          textView31, textView32);
    }
    // With several views missing, only the earliest one in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
