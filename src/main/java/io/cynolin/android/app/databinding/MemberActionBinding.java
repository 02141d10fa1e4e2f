/*
 * Binds the member_action layout, a LinearLayout root with an ImageView and a TextView. The root
 * doubles as the optionPartnerVehicle field. Inflation runs detached, optionally adds the root to
 * a parent, and always finishes in bind, which throws a NullPointerException naming the first
 * child it cannot find.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.cynolin.android.app.R;

public final class MemberActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionDrawable;

  @NonNull
  public final TextView actionString;

  /**
   * Refers to the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout optionPartnerVehicle;

  private MemberActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionDrawable,
      @NonNull TextView actionString, @NonNull LinearLayout optionPartnerVehicle) {
    this.rootView = rootView;
    this.actionDrawable = actionDrawable;
    this.actionString = actionString;
    this.optionPartnerVehicle = optionPartnerVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that the view handed to bind is this layout's
    // root.
    View root = inflater.inflate(R.layout.member_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // actionDrawable is checked before actionString, so if both are missing the error names
      // actionDrawable.
      id = R.id.actionDrawable;
      ImageView actionDrawable = rootView.findViewById(id);
      if (actionDrawable == null) {
        break missingId;
      }

      id = R.id.actionString;
      TextView actionString = rootView.findViewById(id);
      if (actionString == null) {
        break missingId;
      }

      // The root is reused as optionPartnerVehicle, so only the two children need a null check.
      LinearLayout optionPartnerVehicle = (LinearLayout) rootView;

      return new MemberActionBinding((LinearLayout) rootView, actionDrawable, actionString,
          optionPartnerVehicle);
    }
    // Only actionDrawable or actionString can be named here, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
