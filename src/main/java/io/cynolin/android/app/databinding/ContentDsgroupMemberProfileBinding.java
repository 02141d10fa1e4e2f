/*
 * Collects the views of the content_dsgroup_member_profile layout into one immutable object. The
 * layout is a FrameLayout tree with panels, text views, images, an editable tag field, a circular
 * profile image and an ExoPlayer PlayerView. Callers get an instance from either inflate overload,
 * which inflates the layout and calls bind, or from bind on an existing tree. bind resolves the
 * required children by ID in a fixed order and throws at the first one absent. memberInfoContainer
 * is the one field taken from the root itself rather than looked up, so it and getRoot return the
 * same FrameLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

/**
 * Implements ViewBinding, so it can stand wherever that interface's getRoot is needed; all state
 * is final and set once in the constructor, so an instance never changes after bind returns.
 */
public final class ContentDsgroupMemberProfileBinding implements ViewBinding {
  /**
   * The same object as memberInfoContainer, since both come from the one rootView passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionDrawable;

  @NonNull
  public final TextView actionString;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout defaultPanel;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView110;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * CircleImageView comes from the de.hdodenhof library; the view under imgProfile must be of that
   * class, because a plain ImageView would fail the cast in bind.
   */
  @NonNull
  public final CircleImageView imgProfile;

  @NonNull
  public final LinearLayout lastSeen;

  @NonNull
  public final TextView lastSeenString;

  @NonNull
  public final TextView locatioNString;

  @NonNull
  public final LinearLayout location;

  /**
   * Not a child lookup: bind casts the root itself into this field, so changing the layout's root
   * to another type breaks this cast and the one in the constructor call.
   */
  @NonNull
  public final FrameLayout memberInfoContainer;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView noActions;

  @NonNull
  public final LinearLayout obsPanel;

  @NonNull
  public final LinearLayout optionCallToPartner;

  @NonNull
  public final LinearLayout optionNavigateToPartner;

  @NonNull
  public final LinearLayout optionPartnerVehicle;

  @NonNull
  public final LinearLayout optionPointOnMap;

  @NonNull
  public final LinearLayout partnerBadgesView;

  @NonNull
  public final LinearLayout premiumBadge;

  @NonNull
  public final TextView rtmpLiveTag;

  @NonNull
  public final TextView rtmpMemberName;

  @NonNull
  public final ImageView rtmpPip;

  /**
   * ExoPlayer's PlayerView; the binding only holds the reference, and nothing here attaches a
   * player to it.
   */
  @NonNull
  public final PlayerView rtmpPlayer;

  @NonNull
  public final FrameLayout rtmpPlayerFrame;

  @NonNull
  public final ProgressBar rtmpProgress;

  @NonNull
  public final LinearLayout sharedSOS;

  @NonNull
  public final TextView sharedSOSString;

  @NonNull
  public final LinearLayout sosRequested;

  @NonNull
  public final TextView sosString;

  @NonNull
  public final TextView sponsor;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final LinearLayout userPanel;

  /**
   * An EditText, so the view under userTag must be editable text; a plain TextView with that ID
   * would fail the implicit cast in bind.
   */
  @NonNull
  public final EditText userTag;

  @NonNull
  public final ImageView userTagDone;

  @NonNull
  public final ImageView userTagEdit;

  /**
   * Private and fed only by bind. Its many same-typed parameters are positional, so adding or
   * reordering a view means editing this list, the assignments below and the call in bind
   * together, or views land in the wrong fields without any compile error.
   */
  private ContentDsgroupMemberProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView actionDrawable, @NonNull TextView actionString,
      @NonNull ImageView backButton, @NonNull LinearLayout defaultPanel,
      @NonNull ImageView imageView11, @NonNull ImageView imageView110, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull CircleImageView imgProfile,
      @NonNull LinearLayout lastSeen, @NonNull TextView lastSeenString,
      @NonNull TextView locatioNString, @NonNull LinearLayout location,
      @NonNull FrameLayout memberInfoContainer, @NonNull TextView memberName,
      @NonNull TextView noActions, @NonNull LinearLayout obsPanel,
      @NonNull LinearLayout optionCallToPartner, @NonNull LinearLayout optionNavigateToPartner,
      @NonNull LinearLayout optionPartnerVehicle, @NonNull LinearLayout optionPointOnMap,
      @NonNull LinearLayout partnerBadgesView, @NonNull LinearLayout premiumBadge,
      @NonNull TextView rtmpLiveTag, @NonNull TextView rtmpMemberName, @NonNull ImageView rtmpPip,
      @NonNull PlayerView rtmpPlayer, @NonNull FrameLayout rtmpPlayerFrame,
      @NonNull ProgressBar rtmpProgress, @NonNull LinearLayout sharedSOS,
      @NonNull TextView sharedSOSString, @NonNull LinearLayout sosRequested,
      @NonNull TextView sosString, @NonNull TextView sponsor, @NonNull TextView textView29,
      @NonNull TextView textView30, @NonNull LinearLayout userPanel, @NonNull EditText userTag,
      @NonNull ImageView userTagDone, @NonNull ImageView userTagEdit) {
    this.rootView = rootView;
    this.actionDrawable = actionDrawable;
    this.actionString = actionString;
    this.backButton = backButton;
    this.defaultPanel = defaultPanel;
    this.imageView11 = imageView11;
    this.imageView110 = imageView110;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imgProfile = imgProfile;
    this.lastSeen = lastSeen;
    this.lastSeenString = lastSeenString;
    this.locatioNString = locatioNString;
    this.location = location;
    this.memberInfoContainer = memberInfoContainer;
    this.memberName = memberName;
    this.noActions = noActions;
    this.obsPanel = obsPanel;
    this.optionCallToPartner = optionCallToPartner;
    this.optionNavigateToPartner = optionNavigateToPartner;
    this.optionPartnerVehicle = optionPartnerVehicle;
    this.optionPointOnMap = optionPointOnMap;
    this.partnerBadgesView = partnerBadgesView;
    this.premiumBadge = premiumBadge;
    this.rtmpLiveTag = rtmpLiveTag;
    this.rtmpMemberName = rtmpMemberName;
    this.rtmpPip = rtmpPip;
    this.rtmpPlayer = rtmpPlayer;
    this.rtmpPlayerFrame = rtmpPlayerFrame;
    this.rtmpProgress = rtmpProgress;
    this.sharedSOS = sharedSOS;
    this.sharedSOSString = sharedSOSString;
    this.sosRequested = sosRequested;
    this.sosString = sosString;
    this.sponsor = sponsor;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.userPanel = userPanel;
    this.userTag = userTag;
    this.userTagDone = userTagDone;
    this.userTagEdit = userTagEdit;
  }

  /**
   * Returns the root given to bind; the same instance is held in memberInfoContainer.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent and no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ContentDsgroupMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDsgroupMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so parent only shapes layout
    // parameters; with attachToParent true the manual addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.content_dsgroup_member_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent was true, bind sees a root that is already attached, so a failure there
    // leaves it in parent.
    return bind(root);
  }

  @NonNull
  public static ContentDsgroupMemberProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id pointing at the absent
    // view; findViewById searches the root and its descendants, and if an ID appears twice the
    // first match it reaches is kept.
    missingId: {
      id = R.id.actionDrawable;
      // findViewById's generic return is cast to ImageView on assignment, so a view found under
      // this ID but of another type throws ClassCastException here, not the missing-ID message.
      ImageView actionDrawable = rootView.findViewById(id);
      if (actionDrawable == null) {
        break missingId;
      }

      id = R.id.actionString;
      TextView actionString = rootView.findViewById(id);
      if (actionString == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.defaultPanel;
      LinearLayout defaultPanel = rootView.findViewById(id);
      if (defaultPanel == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView110;
      ImageView imageView110 = rootView.findViewById(id);
      if (imageView110 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      CircleImageView imgProfile = rootView.findViewById(id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.lastSeen;
      LinearLayout lastSeen = rootView.findViewById(id);
      if (lastSeen == null) {
        break missingId;
      }

      id = R.id.lastSeenString;
      TextView lastSeenString = rootView.findViewById(id);
      if (lastSeenString == null) {
        break missingId;
      }

      id = R.id.locatioNString;
      TextView locatioNString = rootView.findViewById(id);
      if (locatioNString == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it can never trigger the missing-ID path; if
      // the root is not a FrameLayout, the ClassCastException here comes before any check on
      // memberName or later IDs.
      FrameLayout memberInfoContainer = (FrameLayout) rootView;

      id = R.id.memberName;
      TextView memberName = rootView.findViewById(id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.noActions;
      TextView noActions = rootView.findViewById(id);
      if (noActions == null) {
        break missingId;
      }

      id = R.id.obsPanel;
      LinearLayout obsPanel = rootView.findViewById(id);
      if (obsPanel == null) {
        break missingId;
      }

      id = R.id.optionCallToPartner;
      LinearLayout optionCallToPartner = rootView.findViewById(id);
      if (optionCallToPartner == null) {
        break missingId;
      }

      id = R.id.optionNavigateToPartner;
      LinearLayout optionNavigateToPartner = rootView.findViewById(id);
      if (optionNavigateToPartner == null) {
        break missingId;
      }

      id = R.id.optionPartnerVehicle;
      LinearLayout optionPartnerVehicle = rootView.findViewById(id);
      if (optionPartnerVehicle == null) {
        break missingId;
      }

      id = R.id.optionPointOnMap;
      LinearLayout optionPointOnMap = rootView.findViewById(id);
      if (optionPointOnMap == null) {
        break missingId;
      }

      id = R.id.partnerBadgesView;
      LinearLayout partnerBadgesView = rootView.findViewById(id);
      if (partnerBadgesView == null) {
        break missingId;
      }

      id = R.id.premiumBadge;
      LinearLayout premiumBadge = rootView.findViewById(id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.rtmpLiveTag;
      TextView rtmpLiveTag = rootView.findViewById(id);
      if (rtmpLiveTag == null) {
        break missingId;
      }

      id = R.id.rtmpMemberName;
      TextView rtmpMemberName = rootView.findViewById(id);
      if (rtmpMemberName == null) {
        break missingId;
      }

      id = R.id.rtmpPip;
      ImageView rtmpPip = rootView.findViewById(id);
      if (rtmpPip == null) {
        break missingId;
      }

      id = R.id.rtmpPlayer;
      // As with the other lookups, a plain View under rtmpPlayer would throw ClassCastException;
      // the layout must declare ExoPlayer's PlayerView class for this ID.
      PlayerView rtmpPlayer = rootView.findViewById(id);
      if (rtmpPlayer == null) {
        break missingId;
      }

      id = R.id.rtmpPlayerFrame;
      FrameLayout rtmpPlayerFrame = rootView.findViewById(id);
      if (rtmpPlayerFrame == null) {
        break missingId;
      }

      id = R.id.rtmpProgress;
      ProgressBar rtmpProgress = rootView.findViewById(id);
      if (rtmpProgress == null) {
        break missingId;
      }

      id = R.id.sharedSOS;
      LinearLayout sharedSOS = rootView.findViewById(id);
      if (sharedSOS == null) {
        break missingId;
      }

      id = R.id.sharedSOSString;
      TextView sharedSOSString = rootView.findViewById(id);
      if (sharedSOSString == null) {
        break missingId;
      }

      id = R.id.sosRequested;
      LinearLayout sosRequested = rootView.findViewById(id);
      if (sosRequested == null) {
        break missingId;
      }

      id = R.id.sosString;
      TextView sosString = rootView.findViewById(id);
      if (sosString == null) {
        break missingId;
      }

      id = R.id.sponsor;
      TextView sponsor = rootView.findViewById(id);
      if (sponsor == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.userPanel;
      LinearLayout userPanel = rootView.findViewById(id);
      if (userPanel == null) {
        break missingId;
      }

      id = R.id.userTag;
      EditText userTag = rootView.findViewById(id);
      if (userTag == null) {
        break missingId;
      }

      id = R.id.userTagDone;
      ImageView userTagDone = rootView.findViewById(id);
      if (userTagDone == null) {
        break missingId;
      }

      id = R.id.userTagEdit;
      ImageView userTagEdit = rootView.findViewById(id);
      if (userTagEdit == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the arguments are matched by position
      // to the constructor, so this order must stay in step with its parameter list.
      return new ContentDsgroupMemberProfileBinding((FrameLayout) rootView, actionDrawable,
          actionString, backButton, defaultPanel, imageView11, imageView110, imageView3, imageView4,
          imageView5, imageView8, imageView9, imgProfile, lastSeen, lastSeenString, locatioNString,
          location, memberInfoContainer, memberName, noActions, obsPanel, optionCallToPartner,
          optionNavigateToPartner, optionPartnerVehicle, optionPointOnMap, partnerBadgesView,
          premiumBadge, rtmpLiveTag, rtmpMemberName, rtmpPip, rtmpPlayer, rtmpPlayerFrame,
          rtmpProgress, sharedSOS, sharedSOSString, sosRequested, sosString, sponsor, textView29,
          textView30, userPanel, userTag, userTagDone, userTagEdit);
    }
    // Worked case: if the layout lacks only sponsor, every lookup before it succeeds and the break
    // happens with id equal to R.id.sponsor. getResourceName turns that ID into its
    // package:type/entry name, and the thrown message is the fixed prefix followed by that name.
    // userPanel and the later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
