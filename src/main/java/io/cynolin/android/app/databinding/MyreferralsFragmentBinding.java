/*
 * Holds typed references to the views of the myreferrals_fragment layout. That layout has a
 * LinearLayout root with two ImageButtons, a SpinKitView, three TextViews, a RecyclerView and a
 * LinearLayout panel. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by id and builds the binding only when all eight are found;
 * otherwise it reports the first id that is missing.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyreferralsFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView myReferralList;

  @NonNull
  public final TextView noReferrals;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView referralLink;

  @NonNull
  public final LinearLayout referralPanel;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Private, so every instance comes from bind, which has already rejected any null argument.
   */
  private MyreferralsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull SpinKitView loading, @NonNull TextView myReferralList, @NonNull TextView noReferrals,
      @NonNull RecyclerView recyclerView, @NonNull TextView referralLink,
      @NonNull LinearLayout referralPanel, @NonNull ImageButton shareButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loading = loading;
    this.myReferralList = myReferralList;
    this.noReferrals = noReferrals;
    this.recyclerView = recyclerView;
    this.referralLink = referralLink;
    this.referralPanel = referralPanel;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyreferralsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyreferralsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because inflating with attach true would return
    // the parent instead of the layout root that bind expects. When attachToParent is true the
    // root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.myreferrals_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyreferralsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still holds that view's id. The checks run in field order and stop at the first gap: with
    // back_button found and loading missing, the message names loading and no later view is
    // searched.
    missingId: {
      id = R.id.back_button;
      // A view that has this id but is not an ImageButton fails this cast with a
      // ClassCastException; only a null lookup result takes the missing-id path.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.myReferralList;
      TextView myReferralList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myReferralList == null) {
        break missingId;
      }

      id = R.id.noReferrals;
      TextView noReferrals = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noReferrals == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.referralLink;
      TextView referralLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (referralLink == null) {
        break missingId;
      }

      id = R.id.referral_panel;
      LinearLayout referralPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (referralPanel == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new MyreferralsFragmentBinding((LinearLayout) rootView, backButton, loading,
          myReferralList, noReferrals, recyclerView, referralLink, referralPanel, shareButton);
    }
    // getResourceName turns the integer id into its full package:id/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
