/*
 * Binds R.layout.admob_horizontal_view, whose root is an AdView from the Google Mobile Ads
 * library, and exposes an icon ImageView, headline and body TextViews, a Button, a LinearLayout
 * and another TextView found inside it. The inflate methods pass the inflated root to bind, which
 * resolves each child by id and builds the instance through the private constructor. The adView
 * field and the value returned by getRoot are the same object.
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

import com.google.android.gms.ads.AdView;

import io.cynolin.android.app.R;

public final class AdmobHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final AdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCta;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextView textView16;

  private AdmobHorizontalViewBinding(@NonNull AdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull Button adCta, @NonNull TextView adHeadline,
      @NonNull AdView adView, @NonNull LinearLayout linearLayout5, @NonNull TextView textView16) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCta = adCta;
    this.adHeadline = adHeadline;
    this.adView = adView;
    this.linearLayout5 = linearLayout5;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public AdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a true attachToParent with a null parent fails in addView
    // below.
    View root = inflater.inflate(R.layout.admob_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobHorizontalViewBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = (ImageView) rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = (TextView) rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_cta;
      Button adCta = (Button) rootView.findViewById(id);
      if (adCta == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = (TextView) rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      // adView is the root itself rather than a child, so no id is set and no lookup can fail
      // here; a root that is not an AdView throws ClassCastException at this cast.
      AdView adView = (AdView) rootView;

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      return new AdmobHorizontalViewBinding((AdView) rootView, adAppIcon, adBody, adCta, adHeadline,
          adView, linearLayout5, textView16);
    }
    // Reached only after a break; for example, a missing textView16 gives a message ending in its
    // resource name, since id was set to R.id.textView16 just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
