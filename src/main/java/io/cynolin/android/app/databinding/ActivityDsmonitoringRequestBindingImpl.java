/*
 * Concrete binding for the monitoring-request layout. A static table maps six view ids to slots in
 * a seven-entry array, mapBindings fills that array from the root, and the constructor hands the
 * slots to the base class as typed views. The binding has no variables or observed fields, so its
 * dirty-flag state only records that a rebind was requested, and executeBindings just clears it.
 */
package io.cynolin.android.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDsmonitoringRequestBindingImpl extends ActivityDsmonitoringRequestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left for the root layout. Each put maps a view id to its array slot; for
        // example, the id stored with 5 ends up in bindings[5], which the constructor passes as
        // acceptBtn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131362832, 1);
        sViewsWithIds.put(2131362494, 2);
        sViewsWithIds.put(2131363134, 3);
        sViewsWithIds.put(2131362559, 4);
        sViewsWithIds.put(2131361848, 5);
        sViewsWithIds.put(2131362221, 6);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityDsmonitoringRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 is the root plus the six ids in the table. Raising the number of
        // mapped views means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDsmonitoringRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view, after the root layout's own tag has been
        // cleared.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pending pass runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used, because there is nothing else to track.
                mDirtyFlags = 0x1L;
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
        // No variables are stored; any id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to apply. Clearing the flags makes hasPendingBindings return false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * The flags start with every bit set, so the binding counts as pending from creation until
     * executeBindings clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
