/*
 * Concrete binding for item_tool_menu_option that renders a BaseOptionsPresentation into the
 * option card. setPresentation stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits under the object lock, reads label, description,
 * badge, visibilities, enabled state and alpha, then writes them to the views. The constructor's
 * invalidateAll sets bit 0x2, so a first pass runs with no presentation set.
 */
package io.cynolin.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.R;

public class ItemToolMenuOptionBindingImpl extends ItemToolMenuOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon, text and action containers have ids but no expressions, so they take slots 8
        // to 10 after the eight expression-bound views in slots 0 to 7.
        sViewsWithIds.put(R.id.icon_container, 8);
        sViewsWithIds.put(R.id.text_container, 9);
        sViewsWithIds.put(R.id.action_container, 10);
    }

    public ItemToolMenuOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 to 7 located through binding tags, 8 to 10 through the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemToolMenuOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root card itself; local field count is 0 because nothing observable is
        // watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[6]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Binding tags are cleared once the views are located; the three container views carry no
        // binding tag and are not touched.
        this.activeDot.setTag(null);
        this.card.setTag(null);
        this.chevron.setTag(null);
        this.enabled.setTag(null);
        this.optionBadge.setTag(null);
        this.optionDesc.setTag(null);
        this.optionIcon.setTag(null);
        this.optionLabel.setTag(null);
        setRootTag(root);
        // Ensures a first pass even if setPresentation is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value with the single
                // invalidate bit.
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
        // 6 is the id of the "presentation" binding variable
        if (6 == variableId) {
            setPresentation((io.cynolin.android.app.model.BaseOptionsPresentation) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresentation(@Nullable io.cynolin.android.app.model.BaseOptionsPresentation Presentation) {
        this.mPresentation = Presentation;
        synchronized(this) {
            // Bit 0x1 marks the presentation dirty; listeners are notified before the rebind is
            // requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the layout has no observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock, so a concurrent setPresentation sets a new
            // bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int presentationEnabled = 0;
        int presentationBadge = 0;
        java.lang.String presentationOptionDescription = null;
        int presentationChevronVisibility = 0;
        float presentationAlpha = 0.0f;
        int presentationBadgeVisibility = 0;
        io.cynolin.android.app.model.BaseOptionsPresentation presentation = mPresentation;
        java.lang.String presentationBadgeInt = null;
        java.lang.String presentationOptionLabel = null;

        // Mask 0x3 covers both the presentation bit and the invalidate bit, so either one triggers
        // the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation the ints stay 0, alpha stays 0.0f and strings stay
                // null; badge 0 then becomes the text "0", visibility 0 equals View.VISIBLE so the
                // dot, chevron and badge are shown, and alpha 0.0f makes the card fully
                // transparent.
                if (presentation != null) {
                    // read presentation.enabled
                    presentationEnabled = presentation.getEnabled();
                    // read presentation.badge
                    presentationBadge = presentation.getBadge();
                    // read presentation.optionDescription
                    presentationOptionDescription = presentation.getOptionDescription();
                    // read presentation.chevronVisibility
                    presentationChevronVisibility = presentation.getChevronVisibility();
                    // read presentation.alpha
                    presentationAlpha = presentation.getAlpha();
                    // read presentation.badgeVisibility
                    presentationBadgeVisibility = presentation.getBadgeVisibility();
                    // read presentation.optionLabel
                    presentationOptionLabel = presentation.getOptionLabel();
                }


                // read String.valueOf(presentation.badge)
                presentationBadgeInt = java.lang.String.valueOf(presentationBadge);
        }
        // The badge string is always produced by String.valueOf, so the badge text is never null
        // even when the presentation is.
        if ((dirtyFlags & 0x3L) != 0) {

            // The value from getEnabled is passed straight to setVisibility for both activeDot and
            // enabled, so it must be View.VISIBLE, INVISIBLE or GONE.
            this.activeDot.setVisibility(presentationEnabled);
            this.chevron.setVisibility(presentationChevronVisibility);
            this.enabled.setVisibility(presentationEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionBadge, presentationBadgeInt);
            this.optionBadge.setVisibility(presentationBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionDesc, presentationOptionDescription);
            // The whole presentation, possibly null, is handed to the app's loadOptionIcon
            // adapter.
            io.cynolin.android.app.commons.CommonBindAdapters.loadOptionIcon(this.optionIcon, presentation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionLabel, presentationOptionLabel);
            // View.setAlpha exists only from API level 11, so the write is guarded by the build
            // SDK version.
            if(getBuildSdkInt() >= 11) {
                this.card.setAlpha(presentationAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentation
        flag 1 (0x2L): null
    flag mapping end*/
}
