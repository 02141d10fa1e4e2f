/*
 * Connects the spy camera viewer layout to a GroupPartnerPresentation. The constructor maps the
 * view tree into six slots, passes them to the parent and schedules a first bind.
 * setGroupPartnerPresentation stores the value, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears mDirtyFlags under the lock. It then reads
 * partnerData's fullName and avatarHash, guarding each step against null, and writes them into
 * username and profile. mDirtyFlags is the state shared between setter calls and the bind pass,
 * which is why every access to it is synchronized.
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.R;

public class SpyCameraViewerFragmentLayoutBindingImpl extends SpyCameraViewerFragmentLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have an id but no expression, so they land in fixed slots 3, 4 and 5, after
        // the root (0) and the bound profile (1) and username (2).
        sViewsWithIds.put(R.id.player_view, 3);
        sViewsWithIds.put(R.id.panel, 4);
        sViewsWithIds.put(R.id.back, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public SpyCameraViewerFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 6 slots: the root, two bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpyCameraViewerFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is consistent
        // with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.media3.ui.PlayerView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags used to find the bound views during mapping are cleared once direct references
        // are held.
        this.mboundView0.setTag(null);
        this.profile.setTag(null);
        this.username.setTag(null);
        // Stores this binding on the root so a later lookup on the same view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any other pending bits, but 0x2 alone
                // still passes the 0x3 test in executeBindings, so both views are rewritten.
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
        // Only id 4 is accepted. Any other id returns false and ignores the argument. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (4 == variableId) {
            setGroupPartnerPresentation((io.cynolin.android.app.model.GroupPartnerPresentation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupPartnerPresentation(@Nullable io.cynolin.android.app.model.GroupPartnerPresentation GroupPartnerPresentation) {
        // The field is written before the flag is raised, so a bind pass that sees the flag also
        // sees the new value.
        this.mGroupPartnerPresentation = GroupPartnerPresentation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The rebind is only scheduled, so several setter calls before the next pass are handled
        // by a single executeBindings.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock; a setter running after this block
        // raises its bit again and triggers another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.cynolin.android.app.model.GroupPartnerPresentation groupPartnerPresentation = mGroupPartnerPresentation;
        java.lang.String groupPartnerPresentationPartnerDataFullName = null;
        java.lang.String groupPartnerPresentationPartnerDataAvatarHash = null;
        io.cynolin.android.app.model.Partner groupPartnerPresentationPartnerData = null;

        // 0x3 covers a new variable (0x1) or a full refresh (0x2). For example, right after
        // construction the flags are 0x2, 0x2 & 0x3 = 2, and both views are written even if the
        // presentation is still null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (groupPartnerPresentation != null) {
                    // read groupPartnerPresentation.partnerData
                    groupPartnerPresentationPartnerData = groupPartnerPresentation.getPartnerData();
                }


                // If either the presentation or its partnerData is null, both strings stay null.
                if (groupPartnerPresentationPartnerData != null) {
                    // read groupPartnerPresentation.partnerData.fullName
                    groupPartnerPresentationPartnerDataFullName = groupPartnerPresentationPartnerData.getFullName();
                    // read groupPartnerPresentation.partnerData.avatarHash
                    groupPartnerPresentationPartnerDataAvatarHash = groupPartnerPresentationPartnerData.getAvatarHash();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null reaches both adapters when there is no presentation or partner data.
            io.cynolin.android.app.commons.CommonBindAdapters.loadImage(this.profile, groupPartnerPresentationPartnerDataAvatarHash);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, groupPartnerPresentationPartnerDataFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupPartnerPresentation
        flag 1 (0x2L): null
    flag mapping end*/
}
