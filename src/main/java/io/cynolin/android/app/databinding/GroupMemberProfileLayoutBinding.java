/*
 * Declares the data-binding base for a group member profile screen. Public final fields hold the
 * layout's views, and three @Bindable fields hold the admin-action visibility, member info and
 * partner presentation models. Subclasses implement the abstract setters, which store a model and
 * trigger rebinding, while the getters here return the last stored value. The static inflate and
 * bind helpers go through ViewDataBinding with layout group_member_profile_layout, using
 * DataBindingUtil's default component unless one is passed.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.AdminActionsVisibility;
import io.cynolin.android.app.model.GroupMemberInfoDTO;
import io.cynolin.android.app.model.GroupPartnerPresentation;

public abstract class GroupMemberProfileLayoutBinding extends ViewDataBinding {
  /**
   * View fields are assigned once in the constructor from the inflated layout and, being final,
   * keep the same views for the binding's lifetime.
   */
  @NonNull
  public final MaterialButton admAuthorize;

  @NonNull
  public final MaterialButton admDemote;

  @NonNull
  public final MaterialButton admDisablePTT;

  @NonNull
  public final MaterialButton admEnablePTT;

  @NonNull
  public final MaterialButton admKick;

  @NonNull
  public final MaterialCardView admPanel;

  @NonNull
  public final MaterialButton admPromote;

  @NonNull
  public final MaterialButton admRevoke;

  @NonNull
  public final MaterialButton admTag;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageButton btnBackGlobal;

  @NonNull
  public final Button btnConfirmTag;

  @NonNull
  public final ImageView expandedAvatar;

  @NonNull
  public final LinearLayout highlights;

  @NonNull
  public final NestedScrollView indexPlaceHolder;

  @NonNull
  public final TextView lastSeen;

  @NonNull
  public final ShimmerFrameLayout loadingSkeleton;

  @NonNull
  public final TextView name;

  @NonNull
  public final EditText newTag;

  @NonNull
  public final LinearLayout newTagContainer;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final LinearLayout profileHeader;

  @NonNull
  public final View skeletonAvatar;

  @NonNull
  public final MaterialButton sosShare;

  @NonNull
  public final MaterialButton spyShare;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusBadge;

  @NonNull
  public final TextView userDefinedTag;

  @NonNull
  public final ImageButton usrNavigate;

  @NonNull
  public final ImageButton usrPhone;

  @NonNull
  public final ImageButton usrVehicle;

  @NonNull
  public final TextView vehicle;

  @NonNull
  public final LinearLayout vehicleDetails;

  /**
   * Protected so subclass setters can assign them; each getter returns the last value assigned,
   * null until a setter runs.
   */
  @Bindable
  protected AdminActionsVisibility mAdminActionsVisibility;

  @Bindable
  protected GroupMemberInfoDTO mGroupMemberInfo;

  @Bindable
  protected GroupPartnerPresentation mGroupPartnerPresentation;

  /**
   * Parameter order must match the subclass call exactly: ten parameters are MaterialButton, so
   * swapping two still compiles but wires the wrong views.
   */
  public GroupMemberProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton admAuthorize, MaterialButton admDemote, MaterialButton admDisablePTT,
      MaterialButton admEnablePTT, MaterialButton admKick, MaterialCardView admPanel,
      MaterialButton admPromote, MaterialButton admRevoke, MaterialButton admTag,
      FrameLayout avatarContainer, ImageButton btnBackGlobal, Button btnConfirmTag,
      ImageView expandedAvatar, LinearLayout highlights, NestedScrollView indexPlaceHolder,
      TextView lastSeen, ShimmerFrameLayout loadingSkeleton, TextView name, EditText newTag,
      LinearLayout newTagContainer, View phoneDivider, LinearLayout phoneNumber,
      LinearLayout profileHeader, View skeletonAvatar, MaterialButton sosShare,
      MaterialButton spyShare, TextView status, View statusBadge, TextView userDefinedTag,
      ImageButton usrNavigate, ImageButton usrPhone, ImageButton usrVehicle, TextView vehicle,
      LinearLayout vehicleDetails) {
    // _localFieldCount tells ViewDataBinding how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.admAuthorize = admAuthorize;
    this.admDemote = admDemote;
    this.admDisablePTT = admDisablePTT;
    this.admEnablePTT = admEnablePTT;
    this.admKick = admKick;
    this.admPanel = admPanel;
    this.admPromote = admPromote;
    this.admRevoke = admRevoke;
    this.admTag = admTag;
    this.avatarContainer = avatarContainer;
    this.btnBackGlobal = btnBackGlobal;
    this.btnConfirmTag = btnConfirmTag;
    this.expandedAvatar = expandedAvatar;
    this.highlights = highlights;
    this.indexPlaceHolder = indexPlaceHolder;
    this.lastSeen = lastSeen;
    this.loadingSkeleton = loadingSkeleton;
    this.name = name;
    this.newTag = newTag;
    this.newTagContainer = newTagContainer;
    this.phoneDivider = phoneDivider;
    this.phoneNumber = phoneNumber;
    this.profileHeader = profileHeader;
    this.skeletonAvatar = skeletonAvatar;
    this.sosShare = sosShare;
    this.spyShare = spyShare;
    this.status = status;
    this.statusBadge = statusBadge;
    this.userDefinedTag = userDefinedTag;
    this.usrNavigate = usrNavigate;
    this.usrPhone = usrPhone;
    this.usrVehicle = usrVehicle;
    this.vehicle = vehicle;
    this.vehicleDetails = vehicleDetails;
  }

  /**
   * Implemented by the subclass; the getter below only reads the field that the setter assigns.
   */
  public abstract void setAdminActionsVisibility(
      @Nullable AdminActionsVisibility adminActionsVisibility);

  @Nullable
  public AdminActionsVisibility getAdminActionsVisibility() {
    return mAdminActionsVisibility;
  }

  public abstract void setGroupMemberInfo(@Nullable GroupMemberInfoDTO groupMemberInfo);

  @Nullable
  public GroupMemberInfoDTO getGroupMemberInfo() {
    return mGroupMemberInfo;
  }

  public abstract void setGroupPartnerPresentation(
      @Nullable GroupPartnerPresentation groupPartnerPresentation);

  @Nullable
  public GroupPartnerPresentation getGroupPartnerPresentation() {
    return mGroupPartnerPresentation;
  }

  @NonNull
  public static GroupMemberProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, using DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GroupMemberProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupMemberProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns its generated binding;
    // with attachToRoot true the view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.group_member_profile_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GroupMemberProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.group_member_profile_layout, null, false, component);
  }

  @NonNull
  public static GroupMemberProfileLayoutBinding bind(@NonNull View view) {
    // The view must be the root of group_member_profile_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GroupMemberProfileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which binding to build for the view; the cast then narrows
    // the result to this type.
    return (GroupMemberProfileLayoutBinding)bind(component, view, R.layout.group_member_profile_layout);
  }
}
