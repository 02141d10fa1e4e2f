/*
 * Binds R.layout.bottom_sheet_layout, whose CoordinatorLayout root contains an AppBarLayout, a
 * Toolbar, a TabHost with its tab strip and content frame, two LinearLayouts, a FrameLayout, a
 * ProgressBar and an ExpandableListView. bind resolves eleven children by id, mixing the app's ids
 * with the platform ids android.R.id.tabs and android.R.id.tabcontent, and the root itself fills
 * the bottomSheet field. Instances come only from bind, so all twelve view fields are non-null.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import io.cynolin.android.app.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout bottomSheet;

  @NonNull
  public final LinearLayout groupSheet;

  @NonNull
  public final ProgressBar listLoading;

  @NonNull
  public final LinearLayout msChatTab;

  @NonNull
  public final LinearLayout msPartnerTab;

  @NonNull
  public final FrameLayout msUserList;

  @NonNull
  public final TabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ExpandableListView usersList;

  /**
   * Private; takes the root and the twelve resolved views, with bottomSheet being the same object
   * as rootView.
   */
  private BottomSheetLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout bottomSheet,
      @NonNull LinearLayout groupSheet, @NonNull ProgressBar listLoading,
      @NonNull LinearLayout msChatTab, @NonNull LinearLayout msPartnerTab,
      @NonNull FrameLayout msUserList, @NonNull TabHost tabHost, @NonNull FrameLayout tabcontent,
      @NonNull TabWidget tabs, @NonNull Toolbar toolbar, @NonNull ExpandableListView usersList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bottomSheet = bottomSheet;
    this.groupSheet = groupSheet;
    this.listLoading = listLoading;
    this.msChatTab = msChatTab;
    this.msPartnerTab = msPartnerTab;
    this.msUserList = msUserList;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout parameters here; attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so an earlier missing view such as appbar is reported even when
   * later ones are also absent.
   */
  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      // bottomSheet is the root CoordinatorLayout, not a child, so no id is set and nothing can be
      // missing here; a root of another type throws ClassCastException instead.
      CoordinatorLayout bottomSheet = (CoordinatorLayout) rootView;

      id = R.id.groupSheet;
      LinearLayout groupSheet = (LinearLayout) rootView.findViewById(id);
      if (groupSheet == null) {
        break missingId;
      }

      id = R.id.listLoading;
      ProgressBar listLoading = (ProgressBar) rootView.findViewById(id);
      if (listLoading == null) {
        break missingId;
      }

      id = R.id.msChatTab;
      LinearLayout msChatTab = (LinearLayout) rootView.findViewById(id);
      if (msChatTab == null) {
        break missingId;
      }

      id = R.id.msPartnerTab;
      LinearLayout msPartnerTab = (LinearLayout) rootView.findViewById(id);
      if (msPartnerTab == null) {
        break missingId;
      }

      id = R.id.msUserList;
      FrameLayout msUserList = (FrameLayout) rootView.findViewById(id);
      if (msUserList == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabHost tabHost = (TabHost) rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      // TabHost.setup finds its content frame and tab strip by the platform ids
      // android.R.id.tabcontent and android.R.id.tabs, so these two lookups use android.R rather
      // than the app's R.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usersList;
      ExpandableListView usersList = (ExpandableListView) rootView.findViewById(id);
      if (usersList == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((CoordinatorLayout) rootView, appbar, bottomSheet,
          groupSheet, listLoading, msChatTab, msPartnerTab, msUserList, tabHost, tabcontent, tabs,
          toolbar, usersList);
    }
    // For the two platform ids the resource name comes from the framework package, for example
    // android:id/tabs when the tab strip is absent, while the app's ids give names in the app's
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
