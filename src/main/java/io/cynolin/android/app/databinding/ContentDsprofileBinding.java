/*
 * Wraps the content_dsprofile layout, a FrameLayout root with 27 required children: buttons,
 * images, a circular profile image, text views, linear layouts, a progress bar and two plain
 * views. Callers get an instance from inflate, which builds the tree and may attach it to a
 * parent, or from bind, which takes an existing root. bind finds every child by id in a fixed
 * order, throws on the first one missing and then passes them all to the private constructor. Once
 * built, the fields are final and each points at a view inside the tree returned by getRoot.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public final class ContentDsprofileBinding implements ViewBinding {
  /**
   * The FrameLayout that inflate created or bind received; it stays private and is reached through
   * getRoot, while the 27 public fields are views found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button SaveProfile;

  @NonNull
  public final LinearLayout TIprofEmail;

  @NonNull
  public final LinearLayout TIprofFullName;

  @NonNull
  public final LinearLayout TIprofPhone;

  @NonNull
  public final ImageView backButton;

  /**
   * Held as a plain View, so without a cast only View methods such as setVisibility apply;
   * updateAvailableDivider is held the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Button getPremium;

  @NonNull
  public final ImageView imageView3;

  /**
   * CircleImageView comes from the de.hdodenhof circleimageview library; the layout must declare
   * that class at this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout pendingPremiumAction;

  @NonNull
  public final LinearLayout premiumBadge;

  @NonNull
  public final LinearLayout premiumProps;

  @NonNull
  public final TextView profEmail;

  @NonNull
  public final TextView profFullname;

  @NonNull
  public final TextView profPhone;

  /**
   * A ProgressBar, not a text view, so its value is set through ProgressBar methods such as
   * setProgress; any text beside it goes through a separate TextView field.
   */
  @NonNull
  public final ProgressBar remainingDays;

  @NonNull
  public final TextView remainingTv;

  @NonNull
  public final TextView sponsor;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final LinearLayout updateAvailableBtn;

  @NonNull
  public final View updateAvailableDivider;

  /**
   * Parameters come in the same order as bind passes them, 28 in all with the root; adding a view
   * to the layout means extending the fields, this list and the call in bind together, keeping the
   * positions matched.
   */
  private ContentDsprofileBinding(@NonNull FrameLayout rootView, @NonNull Button SaveProfile,
      @NonNull LinearLayout TIprofEmail, @NonNull LinearLayout TIprofFullName,
      @NonNull LinearLayout TIprofPhone, @NonNull ImageView backButton, @NonNull View divider,
      @NonNull Button getPremium, @NonNull ImageView imageView3,
      @NonNull CircleImageView imgProfile, @NonNull ImageView moreButton,
      @NonNull LinearLayout pendingPremiumAction, @NonNull LinearLayout premiumBadge,
      @NonNull LinearLayout premiumProps, @NonNull TextView profEmail,
      @NonNull TextView profFullname, @NonNull TextView profPhone,
      @NonNull ProgressBar remainingDays, @NonNull TextView remainingTv, @NonNull TextView sponsor,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView58, @NonNull TextView textView59, @NonNull TextView textView60,
      @NonNull LinearLayout updateAvailableBtn, @NonNull View updateAvailableDivider) {
    this.rootView = rootView;
    this.SaveProfile = SaveProfile;
    this.TIprofEmail = TIprofEmail;
    this.TIprofFullName = TIprofFullName;
    this.TIprofPhone = TIprofPhone;
    this.backButton = backButton;
    this.divider = divider;
    this.getPremium = getPremium;
    this.imageView3 = imageView3;
    this.imgProfile = imgProfile;
    this.moreButton = moreButton;
    this.pendingPremiumAction = pendingPremiumAction;
    this.premiumBadge = premiumBadge;
    this.premiumProps = premiumProps;
    this.profEmail = profEmail;
    this.profFullname = profFullname;
    this.profPhone = profPhone;
    this.remainingDays = remainingDays;
    this.remainingTv = remainingTv;
    this.sponsor = sponsor;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView58 = textView58;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.updateAvailableBtn = updateAvailableBtn;
    this.updateAvailableDivider = updateAvailableDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDsprofileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null, since
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.content_dsprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDsprofileBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // Lookups follow ASCII order of the id names, uppercase before lowercase, from SaveProfile to
    // updateAvailableDivider; when several views are missing, only the first in that order is
    // reported.
    missingId: {
      id = R.id.SaveProfile;
      // findViewById is generic, so assigning its result to a Button casts it here; a view of
      // another class at this id throws ClassCastException instead of reaching the null check.
      Button SaveProfile = rootView.findViewById(id);
      if (SaveProfile == null) {
        break missingId;
      }

      id = R.id.TIprofEmail;
      LinearLayout TIprofEmail = rootView.findViewById(id);
      if (TIprofEmail == null) {
        break missingId;
      }

      id = R.id.TIprofFullName;
      LinearLayout TIprofFullName = rootView.findViewById(id);
      if (TIprofFullName == null) {
        break missingId;
      }

      id = R.id.TIprofPhone;
      LinearLayout TIprofPhone = rootView.findViewById(id);
      if (TIprofPhone == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.getPremium;
      Button getPremium = rootView.findViewById(id);
      if (getPremium == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      // Besides being present, the view at this id has to be a CircleImageView for the assignment
      // to succeed.
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.pendingPremiumAction;
      LinearLayout pendingPremiumAction = rootView.findViewById(id);
      if (pendingPremiumAction == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      LinearLayout premiumBadge = rootView.findViewById(id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.premiumProps;
      LinearLayout premiumProps = rootView.findViewById(id);
      if (premiumProps == null) {
        break missingId;
      }

      id = R.id.profEmail;
      TextView profEmail = rootView.findViewById(id);
      if (profEmail == null) {
        break missingId;
      }

      id = R.id.profFullname;
      TextView profFullname = rootView.findViewById(id);
      if (profFullname == null) {
        break missingId;
      }

      id = R.id.profPhone;
      TextView profPhone = rootView.findViewById(id);
      if (profPhone == null) {
        break missingId;
      }

      id = R.id.remainingDays;
      // The cast to ProgressBar happens on assignment, just as for every other typed child.
      ProgressBar remainingDays = rootView.findViewById(id);
      if (remainingDays == null) {
        break missingId;
      }

      id = R.id.remainingTv;
      TextView remainingTv = rootView.findViewById(id);
      if (remainingTv == null) {
        break missingId;
      }

      id = R.id.sponsor;
      TextView sponsor = rootView.findViewById(id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = rootView.findViewById(id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = rootView.findViewById(id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.updateAvailableBtn;
      LinearLayout updateAvailableBtn = rootView.findViewById(id);
      if (updateAvailableBtn == null) {
        break missingId;
      }

      id = R.id.updateAvailableDivider;
      View updateAvailableDivider = rootView.findViewById(id);
      if (updateAvailableDivider == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all 27 children are found, so a missing child is
      // always reported ahead of a wrong root type.
      return new ContentDsprofileBinding((FrameLayout) rootView, SaveProfile, TIprofEmail,
          TIprofFullName, TIprofPhone, backButton, divider, getPremium, imageView3, imgProfile,
          moreButton, pendingPremiumAction, premiumBadge, premiumProps, profEmail, profFullname,
          profPhone, remainingDays, remainingTv, sponsor, textView24, textView25, textView26,
          textView58, textView59, textView60, updateAvailableBtn, updateAvailableDivider);
    }
    // Example: with every view present except premiumBadge, id still equals R.id.premiumBadge
    // here, so the message carries that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
