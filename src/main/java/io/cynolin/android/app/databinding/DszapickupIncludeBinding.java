/*
 * Binds the dszapickup_include layout, a ScrollView root holding two LinearLayouts, a CheckBox, a
 * TextView, a FrameLayout and an ImageView, into one object of typed references. The inflate
 * overloads create the tree and delegate to bind, which checks six child IDs in a fixed order and
 * reports the first absent one by its resource name. The root doubles as dszapickupContainer, so
 * getRoot and that field return the same ScrollView.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class DszapickupIncludeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout DSLinearContainer;

  @NonNull
  public final LinearLayout DSLinearPanel;

  @NonNull
  public final CheckBox cbAnonym;

  @NonNull
  public final TextView cfgModeTv;

  @NonNull
  public final FrameLayout dszaFrameContainer;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final ScrollView dszapickupContainer;

  @NonNull
  public final ImageView zaFinish;

  private DszapickupIncludeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout DSLinearContainer, @NonNull LinearLayout DSLinearPanel,
      @NonNull CheckBox cbAnonym, @NonNull TextView cfgModeTv,
      @NonNull FrameLayout dszaFrameContainer, @NonNull ScrollView dszapickupContainer,
      @NonNull ImageView zaFinish) {
    this.rootView = rootView;
    this.DSLinearContainer = DSLinearContainer;
    this.DSLinearPanel = DSLinearPanel;
    this.cbAnonym = cbAnonym;
    this.cfgModeTv = cfgModeTv;
    this.dszaFrameContainer = dszaFrameContainer;
    this.dszapickupContainer = dszapickupContainer;
    this.zaFinish = zaFinish;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build LayoutParams from; use the
   * three-argument form when the container is known.
   */
  @NonNull
  public static DszapickupIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DszapickupIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dszapickup_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DszapickupIncludeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after any break, it names the view that was not
    // found; reordering the checks changes which ID a layout with several gaps reports.
    missingId: {
      id = R.id.DSLinearContainer;
      LinearLayout DSLinearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (DSLinearContainer == null) {
        break missingId;
      }

      id = R.id.DSLinearPanel;
      LinearLayout DSLinearPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (DSLinearPanel == null) {
        break missingId;
      }

      id = R.id.cbAnonym;
      CheckBox cbAnonym = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAnonym == null) {
        break missingId;
      }

      id = R.id.cfgModeTv;
      TextView cfgModeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cfgModeTv == null) {
        break missingId;
      }

      id = R.id.dsza_frame_container;
      FrameLayout dszaFrameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dszaFrameContainer == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, and findChildViewById searches only below
      // rootView, so the cast is what binds it.
      ScrollView dszapickupContainer = (ScrollView) rootView;

      id = R.id.zaFinish;
      ImageView zaFinish = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (zaFinish == null) {
        break missingId;
      }

      return new DszapickupIncludeBinding((ScrollView) rootView, DSLinearContainer, DSLinearPanel,
          cbAnonym, cfgModeTv, dszaFrameContainer, dszapickupContainer, zaFinish);
    }
    // getResourceName yields the full package:id/name form, which is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
