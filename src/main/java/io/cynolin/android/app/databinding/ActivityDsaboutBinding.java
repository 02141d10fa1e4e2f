/*
 * Gives typed access to the about screen's root ConstraintLayout and nine child views: a toolbar
 * in an app bar, two frame layouts, text views and a linear layout. inflate builds the view tree
 * and then defers to bind, which looks up every child by id in a fixed order and constructs the
 * binding only once all nine are found. A missing child aborts bind with an exception naming that
 * id, so a constructed binding never holds a null field.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.cynolin.android.app.R;

public final class ActivityDsaboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalThanks;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final TextView miscCredit;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvLics;

  @NonNull
  public final TextView versionString;

  private ActivityDsaboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalThanks, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2,
      @NonNull TextView miscCredit, @NonNull TextView textView18, @NonNull Toolbar toolbar,
      @NonNull TextView tvLics, @NonNull TextView versionString) {
    this.rootView = rootView;
    this.additionalThanks = additionalThanks;
    this.appBarLayout = appBarLayout;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
    this.miscCredit = miscCredit;
    this.textView18 = textView18;
    this.toolbar = toolbar;
    this.tvLics = tvLics;
    this.versionString = versionString;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDsaboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDsaboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only lends its layout params here
    // and addView below does the attaching; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_dsabout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also callable directly for a tree inflated elsewhere; the root must be a ConstraintLayout or
   * the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityDsaboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // was not found.
      id = R.id.additionalThanks;
      LinearLayout additionalThanks = rootView.findViewById(id);
      if (additionalThanks == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = rootView.findViewById(id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.miscCredit;
      TextView miscCredit = rootView.findViewById(id);
      if (miscCredit == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvLics;
      TextView tvLics = rootView.findViewById(id);
      if (tvLics == null) {
        break missingId;
      }

      id = R.id.versionString;
      TextView versionString = rootView.findViewById(id);
      if (versionString == null) {
        break missingId;
      }

      return new ActivityDsaboutBinding((ConstraintLayout) rootView, additionalThanks, appBarLayout,
          frameLayout, frameLayout2, miscCredit, textView18, toolbar, tvLics, versionString);
    }
    // For example, if additionalThanks is found but appBarLayout is not, the break leaves id at
    // R.id.appBarLayout, the remaining seven lookups never run, and getResourceName turns the id
    // into a package:id/appBarLayout style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
