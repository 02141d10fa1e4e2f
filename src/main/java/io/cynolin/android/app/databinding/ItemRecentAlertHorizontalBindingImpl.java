/*
 * Concrete binding for item_recent_alert_horizontal that copies fields of a
 * RegionAlertPresentation into the card's views. setPresentation stores the value, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then snapshots and clears the dirty bits under the
 * object lock, reads the presentation's getters and writes text and an icon bitmap into six views.
 * The constructor sets bit 0x2 through invalidateAll, so the first pass runs before any
 * presentation is set.
 */
package io.cynolin.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.R;

public class ItemRecentAlertHorizontalBindingImpl extends ItemRecentAlertHorizontalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression take slots after the expression-bound views;
        // slots 0 to 6 are found through binding tags, giving ten slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alert_type_badge, 7);
        sViewsWithIds.put(R.id.alert_time_ago, 8);
        sViewsWithIds.put(R.id.reactionsContainer, 9);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemRecentAlertHorizontalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a ten-element array indexed by the slot
        // numbers above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemRecentAlertHorizontalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is tracked; each slot is cast to the
        // type the parent constructor expects, for example slot 1 to the alert icon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the binding tags now that mapBindings has located these views.
        this.alertAddress.setTag(null);
        this.alertDistance.setTag(null);
        this.alertIcon.setTag(null);
        this.alertName.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so a later lookup on that view finds it.
        setRootTag(root);
        // Forces an initial pass so the views are filled even if setPresentation is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the field's all-ones initial value is replaced by
                // the single invalidate bit 0x2.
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
            setPresentation((io.cynolin.android.app.model.RegionAlertPresentation) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setPresentation(@Nullable io.cynolin.android.app.model.RegionAlertPresentation Presentation) {
        this.mPresentation = Presentation;
        synchronized(this) {
            // Bit 0x1 marks the presentation dirty; notifyPropertyChanged(6) informs this
            // binding's listeners before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the layout has no observable fields to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a setPresentation that races with this pass
        // sets a new bit and is picked up by the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dislikesPresentationInt = null;
        java.lang.String presentationDisplayName = null;
        android.graphics.Bitmap presentationIcon = null;
        io.cynolin.android.app.model.RegionAlertPresentation presentation = mPresentation;
        java.lang.String likesPresentationInt = null;
        java.lang.String presentationDisplayAddress = null;
        java.lang.String presentationDisplayDistance = null;

        // Mask 0x3 covers both the presentation bit and the invalidate bit; after the constructor
        // the flags are 0x2, 0x2 & 0x3 is nonzero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presentation every local stays null, so the views below receive null
                // text and a null bitmap.
                if (presentation != null) {
                    // read presentation.dislikes
                    dislikesPresentationInt = presentation.getDislikes();
                    // read presentation.displayName
                    presentationDisplayName = presentation.getDisplayName();
                    // read presentation.icon
                    presentationIcon = presentation.getIcon();
                    // read presentation.likes
                    likesPresentationInt = presentation.getLikes();
                    // read presentation.displayAddress
                    presentationDisplayAddress = presentation.getDisplayAddress();
                    // read presentation.displayDistance
                    presentationDisplayDistance = presentation.getDisplayDistance();
                }
        }
        // Same condition as above, so a pass with no dirty bits writes nothing to the views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertAddress, presentationDisplayAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertDistance, presentationDisplayDistance);
            // The bitmap and target view are handed to the app's CommonBindAdapters.loadAlertIcon.
            io.cynolin.android.app.commons.CommonBindAdapters.loadAlertIcon(this.alertIcon, presentationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertName, presentationDisplayName);
            // Slots 5 and 6 have no fields in the parent class; they show the likes and dislikes
            // strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, likesPresentationInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dislikesPresentationInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presentation
        flag 1 (0x2L): null
    flag mapping end*/
}
