/*
 * Wraps a LinearLayout inflated from R.layout.addpoidialog_layout and exposes its close button
 * plus seven LinearLayout and seven ImageView children as final fields, so callers reach them
 * without repeated findViewById calls. Callers either use one of the two inflate methods or pass
 * an already inflated root to bind, and both paths end in bind. bind looks each child up by id in
 * a fixed order and creates the object through the private constructor. Every field is therefore
 * non-null once an instance exists, and a missing child makes bind throw instead of returning a
 * partial object.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class AddpoidialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final LinearLayout lvCaution;

  @NonNull
  public final LinearLayout lvFlood;

  @NonNull
  public final LinearLayout lvGasoline;

  @NonNull
  public final LinearLayout lvHq;

  @NonNull
  public final LinearLayout lvPolice;

  @NonNull
  public final LinearLayout lvRestaurant;

  @NonNull
  public final LinearLayout lvTire;

  @NonNull
  public final ImageView poiCaution;

  @NonNull
  public final ImageView poiFlood;

  @NonNull
  public final ImageView poiGasoline;

  @NonNull
  public final ImageView poiHq;

  @NonNull
  public final ImageView poiPolice;

  @NonNull
  public final ImageView poiRestaurant;

  @NonNull
  public final ImageView poiTire;

  /**
   * Private, so bind is the only way to create an instance; it stores the views as given and
   * checks nothing itself, relying on bind to have rejected nulls.
   */
  private AddpoidialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button closeBtn,
      @NonNull LinearLayout lvCaution, @NonNull LinearLayout lvFlood,
      @NonNull LinearLayout lvGasoline, @NonNull LinearLayout lvHq, @NonNull LinearLayout lvPolice,
      @NonNull LinearLayout lvRestaurant, @NonNull LinearLayout lvTire,
      @NonNull ImageView poiCaution, @NonNull ImageView poiFlood, @NonNull ImageView poiGasoline,
      @NonNull ImageView poiHq, @NonNull ImageView poiPolice, @NonNull ImageView poiRestaurant,
      @NonNull ImageView poiTire) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.lvCaution = lvCaution;
    this.lvFlood = lvFlood;
    this.lvGasoline = lvGasoline;
    this.lvHq = lvHq;
    this.lvPolice = lvPolice;
    this.lvRestaurant = lvRestaurant;
    this.lvTire = lvTire;
    this.poiCaution = poiCaution;
    this.poiFlood = poiFlood;
    this.poiGasoline = poiGasoline;
    this.poiHq = poiHq;
    this.poiPolice = poiPolice;
    this.poiRestaurant = poiRestaurant;
    this.poiTire = poiTire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddpoidialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddpoidialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; passing
    // parent still lets the inflater build layout parameters that match that container. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.addpoidialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is cast to its declared widget type, so a view whose id exists but whose class
   * differs causes a ClassCastException rather than the missing-view error; rootView itself must
   * be a LinearLayout for the final cast.
   */
  @NonNull
  public static AddpoidialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block and skips the return, so the throw below
    // runs only when a view was not found.
    missingId: {
      id = R.id.closeBtn;
      Button closeBtn = (Button) rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.lv_caution;
      LinearLayout lvCaution = (LinearLayout) rootView.findViewById(id);
      if (lvCaution == null) {
        break missingId;
      }

      id = R.id.lv_flood;
      LinearLayout lvFlood = (LinearLayout) rootView.findViewById(id);
      if (lvFlood == null) {
        break missingId;
      }

      id = R.id.lv_gasoline;
      LinearLayout lvGasoline = (LinearLayout) rootView.findViewById(id);
      if (lvGasoline == null) {
        break missingId;
      }

      id = R.id.lv_hq;
      LinearLayout lvHq = (LinearLayout) rootView.findViewById(id);
      if (lvHq == null) {
        break missingId;
      }

      id = R.id.lv_police;
      LinearLayout lvPolice = (LinearLayout) rootView.findViewById(id);
      if (lvPolice == null) {
        break missingId;
      }

      id = R.id.lv_restaurant;
      LinearLayout lvRestaurant = (LinearLayout) rootView.findViewById(id);
      if (lvRestaurant == null) {
        break missingId;
      }

      id = R.id.lv_tire;
      LinearLayout lvTire = (LinearLayout) rootView.findViewById(id);
      if (lvTire == null) {
        break missingId;
      }

      id = R.id.poi_caution;
      ImageView poiCaution = (ImageView) rootView.findViewById(id);
      if (poiCaution == null) {
        break missingId;
      }

      id = R.id.poi_flood;
      ImageView poiFlood = (ImageView) rootView.findViewById(id);
      if (poiFlood == null) {
        break missingId;
      }

      id = R.id.poi_gasoline;
      ImageView poiGasoline = (ImageView) rootView.findViewById(id);
      if (poiGasoline == null) {
        break missingId;
      }

      id = R.id.poi_hq;
      ImageView poiHq = (ImageView) rootView.findViewById(id);
      if (poiHq == null) {
        break missingId;
      }

      id = R.id.poi_police;
      ImageView poiPolice = (ImageView) rootView.findViewById(id);
      if (poiPolice == null) {
        break missingId;
      }

      id = R.id.poi_restaurant;
      ImageView poiRestaurant = (ImageView) rootView.findViewById(id);
      if (poiRestaurant == null) {
        break missingId;
      }

      id = R.id.poi_tire;
      ImageView poiTire = (ImageView) rootView.findViewById(id);
      if (poiTire == null) {
        break missingId;
      }

      return new AddpoidialogLayoutBinding((LinearLayout) rootView, closeBtn, lvCaution, lvFlood,
          lvGasoline, lvHq, lvPolice, lvRestaurant, lvTire, poiCaution, poiFlood, poiGasoline,
          poiHq, poiPolice, poiRestaurant, poiTire);
    }
    // Example: if closeBtn is found but lv_caution is not, id still holds R.id.lv_caution and the
    // message ends with its resource name in package:id/lv_caution form; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
