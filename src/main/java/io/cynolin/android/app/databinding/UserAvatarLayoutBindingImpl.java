/*
 * Drives the user avatar layout from a GroupPartnerPresentation. Five badge ImageViews get their
 * visibility from the presentation, and the avatar gets an image and a border color; every badge
 * is set to GONE when the presentation is null. Setters and invalidateAll mark bits in mDirtyFlags
 * and request a rebind, and executeBindings snapshots and clears those bits under the lock. During
 * the pass, two extra local bits per badge record whether the presentation is null, and a badge
 * getter is only called when its non-null bit is set. The fixed shape colors for three badges are
 * written only on a full refresh (bit 0x2).
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserAvatarLayoutBindingImpl extends UserAvatarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views: every mapped view carries an expression, so all seven slots are found
        // through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserAvatarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and six bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserAvatarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is root 0, userAvatar 1, isPremium 2, isNotResponding 3, isSilenced 4,
        // isOwner 5, isAdmin 6; the arguments follow the parent constructor's parameter order, not
        // the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.isAdmin.setTag(null);
        this.isNotResponding.setTag(null);
        this.isOwner.setTag(null);
        this.isPremium.setTag(null);
        this.isSilenced.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that also rewrites the constant badge colors, so
                // invalidateAll repaints them while setUserPresentation does not.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Other ids return false and leave the binding unchanged.
        // A value of the wrong type makes the cast throw ClassCastException.
        if (7 == variableId) {
            setUserPresentation((io.cynolin.android.app.model.GroupPartnerPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserPresentation(@Nullable io.cynolin.android.app.model.GroupPartnerPresentation UserPresentation) {
        // The field is set before the flag is raised so that the pass triggered by the flag reads
        // the new value.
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
            // Taking and zeroing the flags together means a concurrent setter's bit survives into
            // the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        int userPresentationNotRespondingVisibility2 = 0;
        int userPresentationSilencedVisibility5 = 0;
        io.cynolin.android.app.model.GroupPartnerPresentation userPresentation = mUserPresentation;
        java.lang.String userPresentationStatusBadgeColor = null;
        io.cynolin.android.app.model.Partner userPresentationPartnerData = null;
        int userPresentationPremiumVisibility6 = 0;
        int userPresentationOwnerVisibility4 = 0;
        int userPresentationAdminVisibility1 = 0;
        java.lang.String userPresentationPartnerDataAvatarHash = null;
        boolean userPresentationNotNull = false;

        // Entered when the variable changed (0x1) or on a full refresh (0x2); statusBadgeColor and
        // partnerData stay null when there is no presentation.
        if ((dirtyFlags & 0x3L) != 0) {



                if (userPresentation != null) {
                    // read userPresentation.statusBadgeColor
                    userPresentationStatusBadgeColor = userPresentation.getStatusBadgeColor();
                    // read userPresentation.partnerData
                    userPresentationPartnerData = userPresentation.getPartnerData();
                }
                // read userPresentation != null
                userPresentationNotNull = userPresentation != null;
            // Only the local dirtyFlags copy gains these bits; mDirtyFlags is untouched. For
            // example, after setUserPresentation with a non-null value, the local flags go from
            // 0x1 to 0x1 | 0xAA8 = 0xAA9, so the 0x8, 0x20, 0x80, 0x200 and 0x800 blocks below all
            // run.
            if((dirtyFlags & 0x3L) != 0) {
                if(userPresentationNotNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4L;
                }
            }


                // avatarHash stays null when either the presentation or its partnerData is null.
                if (userPresentationPartnerData != null) {
                    // read userPresentation.partnerData.avatarHash
                    userPresentationPartnerDataAvatarHash = userPresentationPartnerData.getAvatarHash();
                }
        }

        // Each badge value is an int handed straight to setVisibility, so it must be one of
        // View.VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x20L) != 0) {

                if (userPresentation != null) {
                    // read userPresentation.ownerVisibility
                    userPresentationOwnerVisibility4 = userPresentation.isOwnerVisibility();
                }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                // isSilenced() also yields an int visibility here, not a boolean.
                if (userPresentation != null) {
                    // read userPresentation.silenced
                    userPresentationSilencedVisibility5 = userPresentation.isSilenced();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (userPresentation != null) {
                    // read userPresentation.adminVisibility
                    userPresentationAdminVisibility1 = userPresentation.isAdminVisibility();
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (userPresentation != null) {
                    // read userPresentation.premiumVisibility
                    userPresentationPremiumVisibility6 = userPresentation.isPremiumVisibility();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (userPresentation != null) {
                    // read userPresentation.notRespondingVisibility
                    userPresentationNotRespondingVisibility2 = userPresentation.isNotRespondingVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The locals start at 0, which equals View.VISIBLE, so this ternary is what hides all
            // five badges when the presentation is null.
            this.isAdmin.setVisibility(userPresentationNotNull ? userPresentationAdminVisibility1 : View.GONE);
            this.isNotResponding.setVisibility(userPresentationNotNull ? userPresentationNotRespondingVisibility2 : View.GONE);
            this.isOwner.setVisibility(userPresentationNotNull ? userPresentationOwnerVisibility4 : View.GONE);
            this.isPremium.setVisibility(userPresentationNotNull ? userPresentationPremiumVisibility6 : View.GONE);
            this.isSilenced.setVisibility(userPresentationNotNull ? userPresentationSilencedVisibility5 : View.GONE);
            // Both adapters may receive null: the hash when partner data is absent, and the color
            // when the presentation is absent.
            io.cynolin.android.app.commons.CommonBindAdapters.loadImage(this.userAvatar, userPresentationPartnerDataAvatarHash);
            io.cynolin.android.app.commons.CommonBindAdapters.setBorderColor(this.userAvatar, userPresentationStatusBadgeColor);
        }
        // Skipped on a plain variable change: flags 0x1 & 0x2 = 0, so the colors are only written
        // after construction or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            // Colors go in as hex strings, and isOwner and isPremium get no shape color here.
            io.cynolin.android.app.commons.CommonBindAdapters.setShapeColor(this.isAdmin, "#009688");
            io.cynolin.android.app.commons.CommonBindAdapters.setShapeColor(this.isNotResponding, "#ff0000");
            io.cynolin.android.app.commons.CommonBindAdapters.setShapeColor(this.isSilenced, "#AAAAAA");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPresentation
        flag 1 (0x2L): null
        flag 2 (0x4L): isNotResponding, userPresentation == null
        flag 3 (0x8L): isNotResponding, userPresentation != null
        flag 4 (0x10L): isOwner, userPresentation == null
        flag 5 (0x20L): isOwner, userPresentation != null
        flag 6 (0x40L): isSilenced, userPresentation == null
        flag 7 (0x80L): isSilenced, userPresentation != null
        flag 8 (0x100L): isAdmin, userPresentation == null
        flag 9 (0x200L): isAdmin, userPresentation != null
        flag 10 (0x400L): isPremium, userPresentation == null
        flag 11 (0x800L): isPremium, userPresentation != null
    flag mapping end*/
}
