/*
 * Holds typed references into the content_dsheat_map layout, including a DSMap view and a material
 * Slider. Inflating the layout passes its root to bind, which looks up seven children by id in a
 * fixed order, stops at the first absent one and throws with its resource name. heatmapLayout is
 * not looked up; it is the root itself, so heatmapLayout and getRoot() return the same
 * LinearLayout. The layout's root must therefore be a LinearLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import io.cynolin.android.app.DSMap;
import io.cynolin.android.app.R;

public final class ContentDsheatMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final TextView cityNearbyCount;

  @NonNull
  public final DSMap dsheatmap;

  @NonNull
  public final LinearLayout heatmapBottomSheet;

  @NonNull
  public final LinearLayout heatmapLayout;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final Slider viewRadius;

  private ContentDsheatMapBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName,
      @NonNull TextView cityNearbyCount, @NonNull DSMap dsheatmap,
      @NonNull LinearLayout heatmapBottomSheet, @NonNull LinearLayout heatmapLayout,
      @NonNull TextView textView55, @NonNull TextView textView56, @NonNull Slider viewRadius) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.cityNearbyCount = cityNearbyCount;
    this.dsheatmap = dsheatmap;
    this.heatmapBottomSheet = heatmapBottomSheet;
    this.heatmapLayout = heatmapLayout;
    this.textView55 = textView55;
    this.textView56 = textView56;
    this.viewRadius = viewRadius;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsheatMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsheatMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; adding happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_dsheat_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsheatMapBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      // Lookups run in field order, and each id is assigned first so the labeled break leaves the
      // failing id for the error message.
      id = R.id.cityName;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.cityNearbyCount;
      TextView cityNearbyCount = rootView.findViewById(id);
      if (cityNearbyCount == null) {
        break missingId;
      }

      id = R.id.dsheatmap;
      // The generic result of findViewById is cast to DSMap on assignment, so a view with this id
      // but another class throws ClassCastException rather than the missing-view error.
      DSMap dsheatmap = rootView.findViewById(id);
      if (dsheatmap == null) {
        break missingId;
      }

      id = R.id.heatmapBottomSheet;
      LinearLayout heatmapBottomSheet = rootView.findViewById(id);
      if (heatmapBottomSheet == null) {
        break missingId;
      }

      // No lookup and no id update happen here; if the root is not a LinearLayout, this cast
      // throws before textView55, textView56 and viewRadius are checked.
      LinearLayout heatmapLayout = (LinearLayout) rootView;

      id = R.id.textView55;
      TextView textView55 = rootView.findViewById(id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = rootView.findViewById(id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.viewRadius;
      Slider viewRadius = rootView.findViewById(id);
      if (viewRadius == null) {
        break missingId;
      }

      // rootView and heatmapLayout receive the same object, so changes through either field affect
      // one view.
      return new ContentDsheatMapBinding((LinearLayout) rootView, cityName, cityNearbyCount,
          dsheatmap, heatmapBottomSheet, heatmapLayout, textView55, textView56, viewRadius);
    }
    // The name comes from the last id assigned, which is always the failed lookup because the
    // heatmapLayout step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
