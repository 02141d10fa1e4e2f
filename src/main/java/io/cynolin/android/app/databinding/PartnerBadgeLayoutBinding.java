/*
 * Inflates partner_badge_layout, or binds an already inflated copy of it, and exposes its text and
 * image children as final fields next to the LinearLayout root. Both inflate overloads end in
 * bind. bind looks the children up in a fixed order, text first, then image. The first child it
 * cannot find stops the lookup, and bind reports it through a NullPointerException carrying that
 * view's resource name.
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

public final class PartnerBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partnerBadgeText;

  @NonNull
  public final ImageView partnerLogo;

  private PartnerBadgeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView partnerBadgeText, @NonNull ImageView partnerLogo) {
    this.rootView = rootView;
    this.partnerBadgeText = partnerBadgeText;
    this.partnerLogo = partnerLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters for the new root.
    View root = inflater.inflate(R.layout.partner_badge_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root the inflated view itself, not the parent. A null
      // parent combined with attachToParent true fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerBadgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. If both children are missing, only
    // R.id.partnerBadgeText is reported, because its lookup runs first.
    missingId: {
      id = R.id.partnerBadgeText;
      TextView partnerBadgeText = rootView.findViewById(id);
      if (partnerBadgeText == null) {
        break missingId;
      }

      id = R.id.partnerLogo;
      ImageView partnerLogo = rootView.findViewById(id);
      if (partnerLogo == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast fails with ClassCastException when the
      // root is not a LinearLayout.
      return new PartnerBadgeLayoutBinding((LinearLayout) rootView, partnerBadgeText, partnerLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
