/*
 * Gives typed access to the poi_info_layout view tree: a LinearLayout root containing nested
 * LinearLayouts, buttons, text views, image views, plain divider views and a SmoothProgressBar.
 * inflate builds the tree and hands its root to bind. bind runs one findViewById per field in a
 * fixed order and stops at the first id that is absent. Only when every lookup succeeds does the
 * private constructor store the views in public final fields. Each field is therefore set exactly
 * once, is non-null, and refers to a view inside the tree returned by getRoot.
 */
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

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import io.cynolin.android.app.R;

public final class PoiInfoLayoutBinding implements ViewBinding {
  /**
   * The outermost LinearLayout that bind receives. getRoot returns it, and callers attach or
   * display it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested LinearLayout containers. They are typed as LinearLayout, so callers can add or remove
   * child views in them without casting.
   */
  @NonNull
  public final LinearLayout AlertBtnPanel;

  @NonNull
  public final LinearLayout AlertInfoRoot;

  /**
   * Image views; their content is set by callers, not by this class.
   */
  @NonNull
  public final ImageView IvAlertIcon;

  @NonNull
  public final ImageView IvObjBanner;

  /**
   * Buttons. This class only finds and holds them; any click handling is attached elsewhere.
   */
  @NonNull
  public final Button ObjClose;

  @NonNull
  public final Button ObjNavigate;

  @NonNull
  public final Button ObjNavigateClose;

  @NonNull
  public final LinearLayout ObjectInfoRoot;

  @NonNull
  public final LinearLayout POIInfoRoot;

  @NonNull
  public final Button POINavigate;

  @NonNull
  public final Button POIRemove;

  /**
   * Text views held for callers to fill in. bind checks only that they exist, not what text they
   * start with.
   */
  @NonNull
  public final TextView TVPOIWhen;

  @NonNull
  public final TextView TvObjAddress;

  @NonNull
  public final TextView TvObjDescription;

  @NonNull
  public final TextView TvObjTitle;

  @NonNull
  public final TextView TvPOIAddress;

  @NonNull
  public final TextView TvPOICreated;

  @NonNull
  public final TextView TvPOIMoreInfo;

  @NonNull
  public final TextView TvPOIOwner;

  @NonNull
  public final TextView TvPOITitle;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnDislike;

  @NonNull
  public final Button btnLike;

  /**
   * Divider fields are typed as plain View. Any widget type declared under these ids satisfies
   * bind, and callers get only the View API, such as visibility.
   */
  @NonNull
  public final View divider21;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final View divider9;

  /**
   * Typed as SmoothProgressBar. If the layout declares another view class under R.id.loadingBar,
   * the assignment in bind throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final SmoothProgressBar loadingBar;

  @NonNull
  public final LinearLayout navigationCtrls;

  @NonNull
  public final LinearLayout objOptions;

  @NonNull
  public final View objOptionsDivider;

  @NonNull
  public final TextView tvAlertAdded;

  @NonNull
  public final TextView tvAlertGroup;

  @NonNull
  public final TextView tvAlertGroupAdded;

  @NonNull
  public final TextView tvAlertNear;

  @NonNull
  public final TextView tvAlertNearAdded;

  @NonNull
  public final TextView tvAlertTitle;

  @NonNull
  public final TextView tvAlertUser;

  @NonNull
  public final TextView tvAlreadyEvaluated;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   * Argument order must match the call in bind exactly, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private PoiInfoLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout AlertBtnPanel,
      @NonNull LinearLayout AlertInfoRoot, @NonNull ImageView IvAlertIcon,
      @NonNull ImageView IvObjBanner, @NonNull Button ObjClose, @NonNull Button ObjNavigate,
      @NonNull Button ObjNavigateClose, @NonNull LinearLayout ObjectInfoRoot,
      @NonNull LinearLayout POIInfoRoot, @NonNull Button POINavigate, @NonNull Button POIRemove,
      @NonNull TextView TVPOIWhen, @NonNull TextView TvObjAddress, @NonNull TextView TvObjDescription,
      @NonNull TextView TvObjTitle, @NonNull TextView TvPOIAddress, @NonNull TextView TvPOICreated,
      @NonNull TextView TvPOIMoreInfo, @NonNull TextView TvPOIOwner, @NonNull TextView TvPOITitle,
      @NonNull Button btnClose, @NonNull Button btnDislike, @NonNull Button btnLike,
      @NonNull View divider21, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull View divider8, @NonNull View divider9,
      @NonNull SmoothProgressBar loadingBar, @NonNull LinearLayout navigationCtrls,
      @NonNull LinearLayout objOptions, @NonNull View objOptionsDivider,
      @NonNull TextView tvAlertAdded, @NonNull TextView tvAlertGroup,
      @NonNull TextView tvAlertGroupAdded, @NonNull TextView tvAlertNear,
      @NonNull TextView tvAlertNearAdded, @NonNull TextView tvAlertTitle,
      @NonNull TextView tvAlertUser, @NonNull TextView tvAlreadyEvaluated) {
    this.rootView = rootView;
    this.AlertBtnPanel = AlertBtnPanel;
    this.AlertInfoRoot = AlertInfoRoot;
    this.IvAlertIcon = IvAlertIcon;
    this.IvObjBanner = IvObjBanner;
    this.ObjClose = ObjClose;
    this.ObjNavigate = ObjNavigate;
    this.ObjNavigateClose = ObjNavigateClose;
    this.ObjectInfoRoot = ObjectInfoRoot;
    this.POIInfoRoot = POIInfoRoot;
    this.POINavigate = POINavigate;
    this.POIRemove = POIRemove;
    this.TVPOIWhen = TVPOIWhen;
    this.TvObjAddress = TvObjAddress;
    this.TvObjDescription = TvObjDescription;
    this.TvObjTitle = TvObjTitle;
    this.TvPOIAddress = TvPOIAddress;
    this.TvPOICreated = TvPOICreated;
    this.TvPOIMoreInfo = TvPOIMoreInfo;
    this.TvPOIOwner = TvPOIOwner;
    this.TvPOITitle = TvPOITitle;
    this.btnClose = btnClose;
    this.btnDislike = btnDislike;
    this.btnLike = btnLike;
    this.divider21 = divider21;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.divider9 = divider9;
    this.loadingBar = loadingBar;
    this.navigationCtrls = navigationCtrls;
    this.objOptions = objOptions;
    this.objOptionsDivider = objOptionsDivider;
    this.tvAlertAdded = tvAlertAdded;
    this.tvAlertGroup = tvAlertGroup;
    this.tvAlertGroupAdded = tvAlertGroupAdded;
    this.tvAlertNear = tvAlertNear;
    this.tvAlertNearAdded = tvAlertNearAdded;
    this.tvAlertTitle = tvAlertTitle;
    this.tvAlertUser = tvAlertUser;
    this.tvAlreadyEvaluated = tvAlreadyEvaluated;
  }

  /**
   * Returns the stored root reference, the same view bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root gets no parent-specific layout parameters
   * until a caller adds it somewhere.
   */
  @NonNull
  public static PoiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root rather than parent.
    // parent is still passed so the root's layout parameters match it.
    View root = inflater.inflate(R.layout.poi_info_layout, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent together with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiInfoLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // turned into a resource name below.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null ends the block. If both R.id.ObjClose
      // and R.id.tvAlertUser are absent, only ObjClose is reported, and no lookup after it runs.
      id = R.id.AlertBtnPanel;
      LinearLayout AlertBtnPanel = rootView.findViewById(id);
      if (AlertBtnPanel == null) {
        break missingId;
      }

      id = R.id.AlertInfoRoot;
      LinearLayout AlertInfoRoot = rootView.findViewById(id);
      if (AlertInfoRoot == null) {
        break missingId;
      }

      id = R.id.IvAlertIcon;
      ImageView IvAlertIcon = rootView.findViewById(id);
      if (IvAlertIcon == null) {
        break missingId;
      }

      id = R.id.IvObjBanner;
      ImageView IvObjBanner = rootView.findViewById(id);
      if (IvObjBanner == null) {
        break missingId;
      }

      id = R.id.ObjClose;
      // findViewById's generic result is cast to the declared type. A view of a different class
      // under this id throws ClassCastException here rather than breaking to the error path. The
      // same holds for every typed lookup below.
      Button ObjClose = rootView.findViewById(id);
      if (ObjClose == null) {
        break missingId;
      }

      id = R.id.ObjNavigate;
      Button ObjNavigate = rootView.findViewById(id);
      if (ObjNavigate == null) {
        break missingId;
      }

      id = R.id.ObjNavigateClose;
      Button ObjNavigateClose = rootView.findViewById(id);
      if (ObjNavigateClose == null) {
        break missingId;
      }

      id = R.id.ObjectInfoRoot;
      LinearLayout ObjectInfoRoot = rootView.findViewById(id);
      if (ObjectInfoRoot == null) {
        break missingId;
      }

      // Together with R.id.AlertInfoRoot and R.id.ObjectInfoRoot, this is a third nested
      // container. All three must exist in the layout, whichever one callers use.
      id = R.id.POIInfoRoot;
      LinearLayout POIInfoRoot = rootView.findViewById(id);
      if (POIInfoRoot == null) {
        break missingId;
      }

      id = R.id.POINavigate;
      Button POINavigate = rootView.findViewById(id);
      if (POINavigate == null) {
        break missingId;
      }

      id = R.id.POIRemove;
      Button POIRemove = rootView.findViewById(id);
      if (POIRemove == null) {
        break missingId;
      }

      id = R.id.TVPOIWhen;
      TextView TVPOIWhen = rootView.findViewById(id);
      if (TVPOIWhen == null) {
        break missingId;
      }

      id = R.id.TvObjAddress;
      TextView TvObjAddress = rootView.findViewById(id);
      if (TvObjAddress == null) {
        break missingId;
      }

      id = R.id.TvObjDescription;
      TextView TvObjDescription = rootView.findViewById(id);
      if (TvObjDescription == null) {
        break missingId;
      }

      id = R.id.TvObjTitle;
      TextView TvObjTitle = rootView.findViewById(id);
      if (TvObjTitle == null) {
        break missingId;
      }

      id = R.id.TvPOIAddress;
      TextView TvPOIAddress = rootView.findViewById(id);
      if (TvPOIAddress == null) {
        break missingId;
      }

      id = R.id.TvPOICreated;
      TextView TvPOICreated = rootView.findViewById(id);
      if (TvPOICreated == null) {
        break missingId;
      }

      id = R.id.TvPOIMoreInfo;
      TextView TvPOIMoreInfo = rootView.findViewById(id);
      if (TvPOIMoreInfo == null) {
        break missingId;
      }

      id = R.id.TvPOIOwner;
      TextView TvPOIOwner = rootView.findViewById(id);
      if (TvPOIOwner == null) {
        break missingId;
      }

      id = R.id.TvPOITitle;
      TextView TvPOITitle = rootView.findViewById(id);
      if (TvPOITitle == null) {
        break missingId;
      }

      // R.id.btnClose, R.id.ObjClose and R.id.ObjNavigateClose are separate ids, and each is
      // required separately. Dropping any one from the layout makes bind throw.
      id = R.id.btnClose;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDislike;
      Button btnDislike = rootView.findViewById(id);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btnLike;
      Button btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      // Dividers are looked up as plain View, so only their presence is checked.
      id = R.id.divider21;
      View divider21 = rootView.findViewById(id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = rootView.findViewById(id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = rootView.findViewById(id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = rootView.findViewById(id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.divider9;
      View divider9 = rootView.findViewById(id);
      if (divider9 == null) {
        break missingId;
      }

      // The required type here comes from the smoothprogressbar library, so the layout must
      // declare that exact class or a subclass under this id.
      id = R.id.loadingBar;
      SmoothProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.navigationCtrls;
      LinearLayout navigationCtrls = rootView.findViewById(id);
      if (navigationCtrls == null) {
        break missingId;
      }

      // R.id.objOptions and R.id.objOptionsDivider are both required, independent of the other
      // containers.
      id = R.id.objOptions;
      LinearLayout objOptions = rootView.findViewById(id);
      if (objOptions == null) {
        break missingId;
      }

      id = R.id.objOptionsDivider;
      View objOptionsDivider = rootView.findViewById(id);
      if (objOptionsDivider == null) {
        break missingId;
      }

      id = R.id.tvAlertAdded;
      TextView tvAlertAdded = rootView.findViewById(id);
      if (tvAlertAdded == null) {
        break missingId;
      }

      id = R.id.tvAlertGroup;
      TextView tvAlertGroup = rootView.findViewById(id);
      if (tvAlertGroup == null) {
        break missingId;
      }

      id = R.id.tvAlertGroupAdded;
      TextView tvAlertGroupAdded = rootView.findViewById(id);
      if (tvAlertGroupAdded == null) {
        break missingId;
      }

      id = R.id.tvAlertNear;
      TextView tvAlertNear = rootView.findViewById(id);
      if (tvAlertNear == null) {
        break missingId;
      }

      id = R.id.tvAlertNearAdded;
      TextView tvAlertNearAdded = rootView.findViewById(id);
      if (tvAlertNearAdded == null) {
        break missingId;
      }

      id = R.id.tvAlertTitle;
      TextView tvAlertTitle = rootView.findViewById(id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.tvAlertUser;
      TextView tvAlertUser = rootView.findViewById(id);
      if (tvAlertUser == null) {
        break missingId;
      }

      // Last of the 41 lookups; the constructor call below is reached only when all of them return
      // a view.
      id = R.id.tvAlreadyEvaluated;
      TextView tvAlreadyEvaluated = rootView.findViewById(id);
      if (tvAlreadyEvaluated == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout, even if
      // every child was found.
      return new PoiInfoLayoutBinding((LinearLayout) rootView, AlertBtnPanel, AlertInfoRoot,
          IvAlertIcon, IvObjBanner, ObjClose, ObjNavigate, ObjNavigateClose, ObjectInfoRoot,
          POIInfoRoot, POINavigate, POIRemove, TVPOIWhen, TvObjAddress, TvObjDescription, TvObjTitle,
          TvPOIAddress, TvPOICreated, TvPOIMoreInfo, TvPOIOwner, TvPOITitle, btnClose, btnDislike,
          btnLike, divider21, divider5, divider6, divider7, divider8, divider9, loadingBar,
          navigationCtrls, objOptions, objOptionsDivider, tvAlertAdded, tvAlertGroup,
          tvAlertGroupAdded, tvAlertNear, tvAlertNearAdded, tvAlertTitle, tvAlertUser,
          tvAlreadyEvaluated);
    }
    // Yields a name such as io.cynolin.android.app:id/btnLike, so the message shows which id
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not as a resource exception, so a caller
    // that wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
