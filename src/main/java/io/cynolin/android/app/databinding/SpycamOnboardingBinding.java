/*
 * Wraps the onboarding layout, whose root is a ScrollView holding a continue Button and an
 * ImageView. inflate inflates the layout unattached, optionally adds it to the parent, and hands
 * the root to bind. bind checks btn_continue first and then img_container, and reports the first
 * one missing.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class SpycamOnboardingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imgContainer;

  private SpycamOnboardingBinding(@NonNull ScrollView rootView, @NonNull Button btnContinue,
      @NonNull ImageView imgContainer) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.imgContainer = imgContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpycamOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpycamOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually means bind always gets the layout root,
    // while the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.spycam_onboarding, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpycamOnboardingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is named when both views are missing: btn_continue is
      // reported first.
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.img_container;
      ImageView imgContainer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      // The root must really be a ScrollView, or the cast throws ClassCastException.
      return new SpycamOnboardingBinding((ScrollView) rootView, btnContinue, imgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:id/name form.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
