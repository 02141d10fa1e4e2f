/*
 * Binds the activity_aioactivity layout, exposing an ad container, a fragment host, a bottom
 * navigation bar, a warning text and the root itself. inflate creates the root and passes it to
 * bind. bind looks up four children by id and fills the fifth field straight from the root. A
 * missing child stops the lookups and reports its resource name.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAioactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout aioAdView;

  /**
   * The field name differs from its id: bind finds this view under R.id.nav_host_fragment, so a
   * search by id must use that name.
   */
  @NonNull
  public final FragmentContainerView aioNav;

  /**
   * Refers to the same object as rootView, giving a second public handle on the root rather than a
   * child view.
   */
  @NonNull
  public final ConstraintLayout aioRoot;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final TextView warningText;

  private ActivityAioactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout aioAdView, @NonNull FragmentContainerView aioNav,
      @NonNull ConstraintLayout aioRoot, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.aioAdView = aioAdView;
    this.aioNav = aioNav;
    this.aioRoot = aioRoot;
    this.bottomNavigationView = bottomNavigationView;
    this.warningText = warningText;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAioactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAioactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root, which bind both casts and
    // stores twice.
    View root = inflater.inflate(R.layout.activity_aioactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAioactivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.aio_adView;
      FrameLayout aioAdView = ViewBindings.findChildViewById(rootView, id);
      if (aioAdView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView aioNav = ViewBindings.findChildViewById(rootView, id);
      if (aioNav == null) {
        break missingId;
      }

      // Taken from rootView without a lookup, so this step cannot break out of the block. If the
      // root is not a ConstraintLayout, it throws ClassCastException instead.
      ConstraintLayout aioRoot = (ConstraintLayout) rootView;

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // aioRoot and the cast rootView are one object passed as two arguments, so getRoot() and
      // aioRoot always agree.
      return new ActivityAioactivityBinding((ConstraintLayout) rootView, aioAdView, aioNav, aioRoot,
          bottomNavigationView, warningText);
    }
    // For example, if the warning text is absent, the message carries a resource name ending in
    // id/warningText.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
