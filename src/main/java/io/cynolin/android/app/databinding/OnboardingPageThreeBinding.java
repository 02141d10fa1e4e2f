/*
 * Binds the onboarding_page_three layout: a LinearLayout root and the ImageView with id
 * img_container. bind returns a binding when that image view is found under the root. If it is
 * missing, bind builds an error message naming img_container.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OnboardingPageThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind's cast requires a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgContainer;

  private OnboardingPageThreeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgContainer) {
    this.rootView = rootView;
    this.imgContainer = imgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root instead of the parent.
    // attachToParent true then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageThreeBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required, so the failure path reports img_container whenever it is reached.
    missingId: {
      id = R.id.img_container;
      ImageView imgContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new OnboardingPageThreeBinding((LinearLayout) rootView, imgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
