/*
 * Binds the mapview_layout layout, whose RelativeLayout root holds a DSMap and five
 * FloatingActionButtons. bind looks up the six children in a fixed order and stops at the first
 * missing one, reporting its id. The private constructor runs only when all six are found, so
 * every public field is non-null on any instance. The inflate overloads differ only in whether a
 * parent supplies layout params and receives the root as a child.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class MapviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DSMap dsmap;

  @NonNull
  public final FloatingActionButton fabQAP;

  @NonNull
  public final FloatingActionButton hamburger;

  @NonNull
  public final FloatingActionButton mapCenter;

  @NonNull
  public final FloatingActionButton poi;

  @NonNull
  public final FloatingActionButton profileFab;

  private MapviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull DSMap dsmap,
      @NonNull FloatingActionButton fabQAP, @NonNull FloatingActionButton hamburger,
      @NonNull FloatingActionButton mapCenter, @NonNull FloatingActionButton poi,
      @NonNull FloatingActionButton profileFab) {
    this.rootView = rootView;
    this.dsmap = dsmap;
    this.fabQAP = fabQAP;
    this.hamburger = hamburger;
    this.mapCenter = mapCenter;
    this.poi = poi;
    this.profileFab = profileFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps only the layout params it declares itself and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout params for the root
    // from that parent. The returned view is still the layout root.
    View root = inflater.inflate(R.layout.mapview_layout, parent, false);
    // The root is added to the parent before bind runs; bind only searches the root's own subtree,
    // so this order does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapviewLayoutBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The block exits at the first null, so with both fabQAP and poi absent the error names
    // fabQAP, which is checked first.
    missingId: {
      id = R.id.dsmap;
      DSMap dsmap = rootView.findViewById(id);
      if (dsmap == null) {
        break missingId;
      }

      id = R.id.fabQAP;
      FloatingActionButton fabQAP = rootView.findViewById(id);
      if (fabQAP == null) {
        break missingId;
      }

      id = R.id.hamburger;
      FloatingActionButton hamburger = rootView.findViewById(id);
      if (hamburger == null) {
        break missingId;
      }

      id = R.id.mapCenter;
      FloatingActionButton mapCenter = rootView.findViewById(id);
      if (mapCenter == null) {
        break missingId;
      }

      id = R.id.poi;
      FloatingActionButton poi = rootView.findViewById(id);
      if (poi == null) {
        break missingId;
      }

      id = R.id.profileFab;
      FloatingActionButton profileFab = rootView.findViewById(id);
      if (profileFab == null) {
        break missingId;
      }

      // Every child reaching this point is non-null. The root must be a RelativeLayout for the
      // cast to succeed.
      return new MapviewLayoutBinding((RelativeLayout) rootView, dsmap, fabQAP, hamburger,
          mapCenter, poi, profileFab);
    }
    // Reached only through a break, so id holds the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
