/*
 * Keeps a partner-marker view in step with one GroupPartnerPresentation: the partner's full name
 * goes to userName and the presentation's pin tint goes to pinShell. setUserPresentation sets bit
 * 0x1 and invalidateAll sets bit 0x2, and executeBindings accepts both through mask 0x3, so either
 * kind of change rewrites both views. Those methods and hasPendingBindings touch the flags only
 * inside synchronized(this).
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GroupPartnerMarkerViewBindingImpl extends GroupPartnerMarkerViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table shared by all instances. Its three ids fill slots 3 to 5, which hold
     * adminControl, userAvatar and working, and this class writes no data to those views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131361969, 3);
        sViewsWithIds.put(2131363196, 4);
        sViewsWithIds.put(2131363244, 5);
    }

    /**
     * mapBindings fills a six-slot array from root. Slots 0 to 2 hold the root FrameLayout,
     * pinShell and userName.
     */
    public GroupPartnerMarkerViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GroupPartnerMarkerViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (io.cynolin.android.app.model.UserAvatarLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Resets the tags of the three views in slots 0 to 2 after mapBindings has used them to
        // locate the views. invalidateAll then queues the first full bind.
        this.pinShell.setTag(null);
        this.user.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 0x2 instead of ORing it in, and mask 0x3 in executeBindings accepts that bit.
     */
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

    /**
     * Only id 7, the same id setUserPresentation reports, is handled. Any other id returns false
     * without changing state.
     */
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

    /**
     * Always false, because no observable fields are registered when the local field count is 0.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Swaps the flags out under the lock, then reads partnerData and pinTintColor from the
     * presentation. A null presentation or partnerData leaves the name and tint null, and those
     * nulls are still written to the views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.cynolin.android.app.model.GroupPartnerPresentation userPresentation = mUserPresentation;
        java.lang.String userPresentationPartnerDataFullName = null;
        io.cynolin.android.app.model.Partner userPresentationPartnerData = null;
        android.content.res.ColorStateList userPresentationPinTintColor = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (userPresentation != null) {
                    // read userPresentation.partnerData
                    userPresentationPartnerData = userPresentation.getPartnerData();
                    // read userPresentation.pinTintColor
                    userPresentationPinTintColor = userPresentation.getPinTintColor();
                }


                if (userPresentationPartnerData != null) {
                    // read userPresentation.partnerData.fullName
                    userPresentationPartnerDataFullName = userPresentationPartnerData.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setImageTintList exists only from API 21, so on older builds the pin tint is not
            // changed while the name still updates.
            if (getBuildSdkInt() >= 21) {
                this.pinShell.setImageTintList(userPresentationPinTintColor);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userPresentationPartnerDataFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
