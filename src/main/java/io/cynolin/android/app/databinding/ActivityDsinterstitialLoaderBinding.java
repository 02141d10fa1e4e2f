/*
 * Binds the interstitial-loader layout, rooted in a FrameLayout, to its yes and no buttons, the
 * LinearLayout panel holding them, a check box and a SmoothProgressBar. inflate inflates the
 * layout and delegates to bind. bind resolves the five children in order and either returns a
 * complete instance or reports the first missing one by resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsinterstitialLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final LinearLayout btnPanel;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final SmoothProgressBar loadingBar;

  /**
   * Only bind reaches this, after checking each of the five views for null.
   */
  private ActivityDsinterstitialLoaderBinding(@NonNull FrameLayout rootView, @NonNull Button btnNo,
      @NonNull LinearLayout btnPanel, @NonNull Button btnYes, @NonNull CheckBox checkBox,
      @NonNull SmoothProgressBar loadingBar) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnPanel = btnPanel;
    this.btnYes = btnYes;
    this.checkBox = checkBox;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsinterstitialLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsinterstitialLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout parameters during inflation. Attachment happens
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558444, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDsinterstitialLoaderBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup leaves id at the view that was missing. For example, if btnNo and
    // btnPanel are found but btnYes is not, the block exits with btnYes's id and the message names
    // that resource.
    missingId: {
      id = 2131362100;
      Button btnNo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = 2131362101;
      LinearLayout btnPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPanel == null) {
        break missingId;
      }

      id = 2131362108;
      Button btnYes = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = 2131362153;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362572;
      SmoothProgressBar loadingBar =
          (SmoothProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // All five views are non-null at this point. The cast requires the layout root to be a
      // FrameLayout.
      return new ActivityDsinterstitialLoaderBinding((FrameLayout) rootView, btnNo, btnPanel,
          btnYes, checkBox, loadingBar);
    }
    // The resource name of the first missing id goes into the message passed to throwNullPointer.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    // This return satisfies Java's rule that the path must return a value. It yields null only if
    // throwNullPointer returns.
    return null;
  }
}
