package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

/**
 * Holds only the root of R.layout.init_wizard_page_secret_camera. No children are looked up, so
 * bind() never fails on a missing id.
 */
public final class InitWizardPageSecretCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InitWizardPageSecretCameraBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitWizardPageSecretCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitWizardPageSecretCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.init_wizard_page_secret_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitWizardPageSecretCameraBinding bind(@NonNull View rootView) {
    // The explicit check is the only null guard, since no findViewById call runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws unless the root is a LinearLayout.
    return new InitWizardPageSecretCameraBinding((LinearLayout) rootView);
  }
}
