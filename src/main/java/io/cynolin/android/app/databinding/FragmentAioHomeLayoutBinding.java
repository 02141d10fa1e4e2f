/*
 * Binds fragment_aio_home_layout, a CoordinatorLayout screen, to fifteen typed child references
 * covering an app bar, an avatar, logo images, a premium button and badge, a notification badge, a
 * chip filter group and two RecyclerViews. Callers inflate through either inflate overload or wrap
 * an existing tree with bind; both end in bind, which resolves every ID in a fixed order and
 * builds the instance only when all are found. The fields are final and public, so holders read
 * the views directly.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentAioHomeLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A CircleImageView from the hdodenhof library; the layout must declare that class at
   * R.id.avatar or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * One of two RecyclerView fields; only the IDs tell them apart, so swapping the IDs in the
   * layout would compile and bind each field to the other list.
   */
  @NonNull
  public final RecyclerView businessPartners;

  @NonNull
  public final HorizontalScrollView chipsContainer;

  @NonNull
  public final ImageView dsLogo;

  /**
   * Held as an ImageView, not a TextView, matching the cast on R.id.ds_name in bind.
   */
  @NonNull
  public final ImageView dsName;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final Button getPremium;

  /**
   * A Shimmer container; R.id.loading is also used by the group partners layout, which is harmless
   * because lookups are confined to this root.
   */
  @NonNull
  public final ShimmerFrameLayout loading;

  @NonNull
  public final LinearLayout logoContainer;

  @NonNull
  public final TextView notificationBadge;

  @NonNull
  public final ChipGroup optionFilters;

  @NonNull
  public final RecyclerView optionsRecycler;

  @NonNull
  public final ImageView premiumBadge;

  private FragmentAioHomeLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout avatarContainer, @NonNull RecyclerView businessPartners,
      @NonNull HorizontalScrollView chipsContainer, @NonNull ImageView dsLogo,
      @NonNull ImageView dsName, @NonNull FrameLayout frameLayout4, @NonNull Button getPremium,
      @NonNull ShimmerFrameLayout loading, @NonNull LinearLayout logoContainer,
      @NonNull TextView notificationBadge, @NonNull ChipGroup optionFilters,
      @NonNull RecyclerView optionsRecycler, @NonNull ImageView premiumBadge) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.businessPartners = businessPartners;
    this.chipsContainer = chipsContainer;
    this.dsLogo = dsLogo;
    this.dsName = dsName;
    this.frameLayout4 = frameLayout4;
    this.getPremium = getPremium;
    this.loading = loading;
    this.logoContainer = logoContainer;
    this.notificationBadge = notificationBadge;
    this.optionFilters = optionFilters;
    this.optionsRecycler = optionsRecycler;
    this.premiumBadge = premiumBadge;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAioHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAioHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the parent only supplies LayoutParams; when attachToParent is
    // true the root is added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_aio_home_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAioHomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id carries the current ID, so a break leaves it on the first
    // missing view; e.g. a layout lacking only get_premium fails after eight successful lookups
    // with id == R.id.get_premium.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      // Each cast assumes the layout's widget type; a view found under the ID but of another class
      // throws ClassCastException instead of reaching the missing-ID path.
      ConstraintLayout avatarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.businessPartners;
      RecyclerView businessPartners = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (businessPartners == null) {
        break missingId;
      }

      id = R.id.chips_container;
      HorizontalScrollView chipsContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (chipsContainer == null) {
        break missingId;
      }

      id = R.id.ds_logo;
      ImageView dsLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsLogo == null) {
        break missingId;
      }

      id = R.id.ds_name;
      ImageView dsName = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dsName == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout4 == null) {
        break missingId;
      }

      id = R.id.get_premium;
      Button getPremium = (Button) ViewBindings.findChildViewById(rootView, id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.loading;
      ShimmerFrameLayout loading = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.logo_container;
      LinearLayout logoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      TextView notificationBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.option_filters;
      // ChipGroup from Material Components; the layout must use that class or a subclass under
      // option_filters.
      ChipGroup optionFilters = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionFilters == null) {
        break missingId;
      }

      id = R.id.optionsRecycler;
      RecyclerView optionsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      ImageView premiumBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      // The root cast comes last, after all children are found, so a root that is not a
      // CoordinatorLayout surfaces as ClassCastException rather than a missing-ID message.
      return new FragmentAioHomeLayoutBinding((CoordinatorLayout) rootView, appbar, avatar,
          avatarContainer, businessPartners, chipsContainer, dsLogo, dsName, frameLayout4,
          getPremium, loading, logoContainer, notificationBadge, optionFilters, optionsRecycler,
          premiumBadge);
    }
    // Reached only through a break; the message is built from the ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
