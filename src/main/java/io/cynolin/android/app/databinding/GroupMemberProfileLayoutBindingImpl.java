/*
 * Connects a member-profile screen to three model objects: a GroupMemberInfoDTO supplies the phone
 * text, an AdminActionsVisibility supplies visibility values and a tag label for the admin
 * buttons, and a GroupPartnerPresentation supplies the avatar, name, vehicle plate and user tag.
 * Each setter stores its object, sets its own bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views whose source
 * changed. invalidateAll sets a fourth bit that every update mask also accepts, so a full refresh
 * redraws every bound view. The setters, invalidateAll, hasPendingBindings and executeBindings
 * touch the shared flags only inside synchronized(this).
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GroupMemberProfileLayoutBindingImpl extends GroupMemberProfileLayoutBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, so ids fill slots 15 to 35 while slots 0
     * to 14 hold the views the constructor clears and executeBindings writes to. The static block
     * builds the table once, and every instance shares it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362110, 15);
        sViewsWithIds.put(2131362576, 16);
        sViewsWithIds.put(2131362978, 17);
        sViewsWithIds.put(2131362498, 18);
        sViewsWithIds.put(2131362050, 19);
        sViewsWithIds.put(2131362826, 20);
        sViewsWithIds.put(2131363075, 21);
        sViewsWithIds.put(2131363074, 22);
        sViewsWithIds.put(2131362536, 23);
        sViewsWithIds.put(2131363204, 24);
        sViewsWithIds.put(2131362792, 25);
        sViewsWithIds.put(2131363203, 26);
        sViewsWithIds.put(2131362793, 27);
        sViewsWithIds.put(2131363215, 28);
        sViewsWithIds.put(2131363205, 29);
        sViewsWithIds.put(2131362470, 30);
        sViewsWithIds.put(2131363059, 31);
        sViewsWithIds.put(2131363019, 32);
        sViewsWithIds.put(2131362703, 33);
        sViewsWithIds.put(2131362702, 34);
        sViewsWithIds.put(2131362111, 35);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Phone view held only by this class. It is slot 4, and executeBindings fills it from
     * groupMemberInfo.userInfo.phone.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks root and fills a 36-slot array, indexes 0 to 35, which the private
     * constructor unpacks.
     */
    public GroupMemberProfileLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects, so a slot holding another view
     * type throws ClassCastException. The local field count of 0 means no observable model fields
     * are tracked.
     */
    private GroupMemberProfileLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.Button) bindings[35]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.view.View) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[24]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[28]
            );
        // Resets the tag of each of the 15 views in slots 0 to 14, the ones not found through
        // sViewsWithIds, after mapBindings has used it to locate them.
        this.admAuthorize.setTag(null);
        this.admDemote.setTag(null);
        this.admDisablePTT.setTag(null);
        this.admEnablePTT.setTag(null);
        this.admKick.setTag(null);
        this.admPanel.setTag(null);
        this.admPromote.setTag(null);
        this.admRevoke.setTag(null);
        this.admTag.setTag(null);
        this.expandedAvatar.setTag(null);
        // rootLayout and mboundView4 are fields of this class only, so they are assigned here
        // rather than through the base constructor.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.name.setTag(null);
        this.userDefinedTag.setTag(null);
        this.vehicle.setTag(null);
        // Tags root with this binding, then invalidateAll queues the first full bind. The views
        // show model data, or nulls, only once executeBindings runs.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x8 instead of ORing it in. The masks 0x9, 0xa and 0xc in
     * executeBindings all include that bit, so the next pass reads all three models and rewrites
     * every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is between a setter or invalidateAll and the next
     * executeBindings, which clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 3, 1 and 4 route to the three typed setters below, which report the same ids to
     * notifyPropertyChanged. Any other id changes nothing and returns false. A value of the wrong
     * type for a known id fails the cast with ClassCastException, while null passes through.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setGroupMemberInfo((io.cynolin.android.app.model.GroupMemberInfoDTO) variable);
        }
        else if (1 == variableId) {
            setAdminActionsVisibility((io.cynolin.android.app.model.AdminActionsVisibility) variable);
        }
        else if (4 == variableId) {
            setGroupPartnerPresentation((io.cynolin.android.app.model.GroupPartnerPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored even if it is the same object, so each call forces the phone view to be
     * rewritten through bit 0x1, which mask 0x9 picks up.
     */
    @Override
    public void setGroupMemberInfo(@Nullable io.cynolin.android.app.model.GroupMemberInfoDTO GroupMemberInfo) {
        this.mGroupMemberInfo = GroupMemberInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is matched only by mask 0xa, which updates the admin buttons, the panel and the tag
     * label.
     */
    @Override
    public void setAdminActionsVisibility(@Nullable io.cynolin.android.app.model.AdminActionsVisibility AdminActionsVisibility) {
        this.mAdminActionsVisibility = AdminActionsVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is matched only by mask 0xc, which refreshes the avatar, name, vehicle plate and
     * user tag views.
     */
    @Override
    public void setGroupPartnerPresentation(@Nullable io.cynolin.android.app.model.GroupPartnerPresentation GroupPartnerPresentation) {
        this.mGroupPartnerPresentation = GroupPartnerPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Always false: with a local field count of 0 no observable fields are registered, so there
     * are no field changes to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits inside the lock, so a setter called while views are being
     * updated sets fresh bits and triggers another pass rather than being lost. It then reads each
     * model into locals once, walks the getters of the changed models, and writes the results to
     * the views. Example: after only setAdminActionsVisibility the snapshot is 0x2. 0x2 & 0xa is
     * nonzero, but 0x2 & 0x9 and 0x2 & 0xc are zero, so only the admin views change.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.cynolin.android.app.model.GroupMemberInfoDTO groupMemberInfo = mGroupMemberInfo;
        io.cynolin.android.app.model.AdminActionsVisibility adminActionsVisibility = mAdminActionsVisibility;
        io.cynolin.android.app.model.GroupPartnerPresentation groupPartnerPresentation = mGroupPartnerPresentation;
        // These defaults apply when a model or nested object is null. Strings stay null and
        // visibility ints stay 0, which equals View.VISIBLE, so a null AdminActionsVisibility
        // shows every admin control.
        java.lang.String groupMemberInfoUserInfoPhone = null;
        int adminActionsVisibilityAdmRevoke = 0;
        java.lang.String groupPartnerPresentationPartnerDataFullName = null;
        java.lang.String groupPartnerPresentationUserTag = null;
        int adminActionsVisibilityAdmKick = 0;
        int adminActionsVisibilityAdmAuthorize = 0;
        int groupPartnerPresentationUserTagVisibility = 0;
        java.lang.String groupPartnerPresentationPartnerDataVehiclePlate = null;
        int adminActionsVisibilityAdmDemote = 0;
        java.lang.String groupPartnerPresentationPartnerDataAvatarHash = null;
        java.lang.String adminActionsVisibilityAdmTagOptionName = null;
        int adminActionsVisibilityAdmPanel = 0;
        io.cynolin.android.app.model.Partner groupPartnerPresentationPartnerData = null;
        int adminActionsVisibilityAdmDisablePtt = 0;
        int adminActionsVisibilityAdmSetTag = 0;
        int adminActionsVisibilityAdmPromote = 0;
        int adminActionsVisibilityAdmEnablePtt = 0;
        io.cynolin.android.app.model.BasicGroupMemberDataDTO groupMemberInfoUserInfo = null;

        // Mask 0x9 means groupMemberInfo changed or a full invalidate happened. A null
        // groupMemberInfo or userInfo leaves the phone null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (groupMemberInfo != null) {
                    // read groupMemberInfo.userInfo
                    groupMemberInfoUserInfo = groupMemberInfo.getUserInfo();
                }


                if (groupMemberInfoUserInfo != null) {
                    // read groupMemberInfo.userInfo.phone
                    groupMemberInfoUserInfoPhone = groupMemberInfoUserInfo.getPhone();
                }
        }
        // Mask 0xa means adminActionsVisibility changed or a full invalidate happened. All ten
        // values come from the one object.
        if ((dirtyFlags & 0xaL) != 0) {



                if (adminActionsVisibility != null) {
                    // read adminActionsVisibility.admRevoke
                    adminActionsVisibilityAdmRevoke = adminActionsVisibility.getAdmRevoke();
                    // read adminActionsVisibility.admDisablePTT
                    adminActionsVisibilityAdmDisablePtt = adminActionsVisibility.getAdmDisablePtt();
                    // read adminActionsVisibility.admSetTag
                    adminActionsVisibilityAdmSetTag = adminActionsVisibility.getAdmSetTag();
                    // read adminActionsVisibility.admEnablePTT
                    adminActionsVisibilityAdmEnablePtt = adminActionsVisibility.getAdmEnablePtt();
                    // read adminActionsVisibility.admPromote
                    adminActionsVisibilityAdmPromote = adminActionsVisibility.getAdmPromote();
                    // read adminActionsVisibility.admTagOptionName
                    adminActionsVisibilityAdmTagOptionName = adminActionsVisibility.getAdmTagOptionName();
                    // read adminActionsVisibility.admDemote
                    adminActionsVisibilityAdmDemote = adminActionsVisibility.getAdmDemote();
                    // read adminActionsVisibility.admAuthorize
                    adminActionsVisibilityAdmAuthorize = adminActionsVisibility.getAdmAuthorize();
                    // read adminActionsVisibility.admKick
                    adminActionsVisibilityAdmKick = adminActionsVisibility.getAdmKick();
                    // read adminActionsVisibility.admPanel
                    adminActionsVisibilityAdmPanel = adminActionsVisibility.getAdmPanel();
                }
        }
        // Mask 0xc covers the presentation. A non-null presentation with a null partnerData still
        // yields the user tag and its visibility, while name, avatar hash and plate stay null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (groupPartnerPresentation != null) {
                    // read groupPartnerPresentation.userTag
                    groupPartnerPresentationUserTag = groupPartnerPresentation.getUserTag();
                    // read groupPartnerPresentation.partnerData
                    groupPartnerPresentationPartnerData = groupPartnerPresentation.getPartnerData();
                    // read groupPartnerPresentation.userTagVisibility
                    groupPartnerPresentationUserTagVisibility = groupPartnerPresentation.getUserTagVisibility();
                }


                if (groupPartnerPresentationPartnerData != null) {
                    // read groupPartnerPresentation.partnerData.fullName
                    groupPartnerPresentationPartnerDataFullName = groupPartnerPresentationPartnerData.getFullName();
                    // read groupPartnerPresentation.partnerData.avatarHash
                    groupPartnerPresentationPartnerDataAvatarHash = groupPartnerPresentationPartnerData.getAvatarHash();
                    // read groupPartnerPresentation.partnerData.vehiclePlate
                    groupPartnerPresentationPartnerDataVehiclePlate = groupPartnerPresentationPartnerData.getVehiclePlate();
                }
        }
        // The visibility ints go straight to setVisibility, so the getters must return
        // View.VISIBLE, INVISIBLE or GONE. admTag receives both its label and its visibility.
        if ((dirtyFlags & 0xaL) != 0) {

            this.admAuthorize.setVisibility(adminActionsVisibilityAdmAuthorize);
            this.admDemote.setVisibility(adminActionsVisibilityAdmDemote);
            this.admDisablePTT.setVisibility(adminActionsVisibilityAdmDisablePtt);
            this.admEnablePTT.setVisibility(adminActionsVisibilityAdmEnablePtt);
            this.admKick.setVisibility(adminActionsVisibilityAdmKick);
            this.admPanel.setVisibility(adminActionsVisibilityAdmPanel);
            this.admPromote.setVisibility(adminActionsVisibilityAdmPromote);
            this.admRevoke.setVisibility(adminActionsVisibilityAdmRevoke);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.admTag, adminActionsVisibilityAdmTagOptionName);
            this.admTag.setVisibility(adminActionsVisibilityAdmSetTag);
        }
        // The avatar hash is passed to CommonBindAdapters.loadImage even when it is null. The
        // name, tag and plate texts are written in the same step.
        if ((dirtyFlags & 0xcL) != 0) {

            io.cynolin.android.app.commons.CommonBindAdapters.loadImage(this.expandedAvatar, groupPartnerPresentationPartnerDataAvatarHash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, groupPartnerPresentationPartnerDataFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userDefinedTag, groupPartnerPresentationUserTag);
            this.userDefinedTag.setVisibility(groupPartnerPresentationUserTagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehicle, groupPartnerPresentationPartnerDataVehiclePlate);
        }
        // Phone text goes to mboundView4, the one view whose field is held by this class.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, groupMemberInfoUserInfoPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupMemberInfo
        flag 1 (0x2L): adminActionsVisibility
        flag 2 (0x4L): groupPartnerPresentation
        flag 3 (0x8L): null
    flag mapping end*/
}
