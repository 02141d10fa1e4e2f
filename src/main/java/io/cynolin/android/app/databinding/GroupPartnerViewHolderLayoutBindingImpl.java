package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

/**
 * Binds one presentation to a member row: the name, the vehicle plate, the user tag and the live
 * badge. Bit 0x1 marks a new presentation and 0x2 forces a full rebind.
 */
public class GroupPartnerViewHolderLayoutBindingImpl extends GroupPartnerViewHolderLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are found by their binding tags, 5 to 8 by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_placeholder, 5);
        sViewsWithIds.put(R.id.ripple, 6);
        sViewsWithIds.put(R.id.movement_status, 7);
        sViewsWithIds.put(R.id.speed_value, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GroupPartnerViewHolderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GroupPartnerViewHolderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (io.cynolin.android.app.model.UserAvatarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.skyfishjy.library.RippleBackground) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.live.setTag(null);
        this.partnerName.setTag(null);
        this.userTag.setTag(null);
        this.vehiclePlate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setUserPresentation((io.cynolin.android.app.model.GroupPartnerPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserPresentation(@Nullable io.cynolin.android.app.model.GroupPartnerPresentation UserPresentation) {
        this.mUserPresentation = UserPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.cynolin.android.app.model.GroupPartnerPresentation userPresentation = mUserPresentation;
        io.cynolin.android.app.model.Partner userPresentationPartnerData = null;
        java.lang.String userPresentationPartnerDataFullName = null;
        java.lang.String userPresentationPartnerDataVehiclePlate = null;
        java.lang.String userPresentationUserTag = null;
        int userPresentationVehiclePlateVisibility = 0;
        int userPresentationUserTagVisibility = 0;
        int userPresentationIsLiveVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null presentation clears the texts and leaves every view visible.
                if (userPresentation != null) {
                    // read userPresentation.partnerData
                    userPresentationPartnerData = userPresentation.getPartnerData();
                    // read userPresentation.userTag
                    userPresentationUserTag = userPresentation.getUserTag();
                    // read userPresentation.vehiclePlateVisibility
                    userPresentationVehiclePlateVisibility = userPresentation.getVehiclePlateVisibility();
                    // read userPresentation.userTagVisibility
                    userPresentationUserTagVisibility = userPresentation.getUserTagVisibility();
                    // read userPresentation.isLiveVisibility
                    userPresentationIsLiveVisibility = userPresentation.isLiveVisibility();
                }

                if (userPresentationPartnerData != null) {
                    // read userPresentation.partnerData.fullName
                    userPresentationPartnerDataFullName = userPresentationPartnerData.getFullName();
                    // read userPresentation.partnerData.vehiclePlate
                    userPresentationPartnerDataVehiclePlate = userPresentationPartnerData.getVehiclePlate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.live.setVisibility(userPresentationIsLiveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partnerName, userPresentationPartnerDataFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userTag, userPresentationUserTag);
            this.userTag.setVisibility(userPresentationUserTagVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vehiclePlate, userPresentationPartnerDataVehiclePlate);
            this.vehiclePlate.setVisibility(userPresentationVehiclePlateVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
