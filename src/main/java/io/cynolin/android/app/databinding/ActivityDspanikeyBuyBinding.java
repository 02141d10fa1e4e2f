/*
 * Binds the activity_dspanikey_buy layout: a loading bar, a details button, a plan list container,
 * a scroll view and two text views, all under a ConstraintLayout root. inflate produces the tree
 * and bind resolves the six ids one by one, updating id before each lookup so the failure message
 * can name whichever one was absent. The constructor runs only after all six lookups succeed.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDspanikeyBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names mirror the layout ids in camel case: plan_list becomes planList, while ids already
   * in camel case, such as textView42, keep their form.
   */
  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Button moreDetail;

  @NonNull
  public final LinearLayout planList;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  private ActivityDspanikeyBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingBar, @NonNull Button moreDetail, @NonNull LinearLayout planList,
      @NonNull ScrollView scroll, @NonNull TextView textView42, @NonNull TextView textView43) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.moreDetail = moreDetail;
    this.planList = planList;
    this.scroll = scroll;
    this.textView42 = textView42;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDspanikeyBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDspanikeyBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is the layout's own root, not parent, because attachToRoot is false; bind
    // therefore receives the ConstraintLayout it casts later.
    View root = inflater.inflate(R.layout.activity_dspanikey_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDspanikeyBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow declaration order, so when several ids are missing only the first one is
    // reported, loadingBar before moreDetail and so on.
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.moreDetail;
      Button moreDetail = ViewBindings.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.plan_list;
      LinearLayout planList = ViewBindings.findChildViewById(rootView, id);
      if (planList == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // Every local is non-null here, matching the @NonNull fields; a root that is not a
      // ConstraintLayout would throw ClassCastException at this cast.
      return new ActivityDspanikeyBuyBinding((ConstraintLayout) rootView, loadingBar, moreDetail,
          planList, scroll, textView42, textView43);
    }
    // If textView42 and textView43 are both absent, the break happens at textView42, so only
    // R.id.textView42 appears in the message.
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
    return null;
  }
}
