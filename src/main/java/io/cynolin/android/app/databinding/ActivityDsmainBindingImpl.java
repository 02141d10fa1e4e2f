/*
 * Concrete binding for activity_dsmain. It unpacks the views found in the tree into the base class
 * fields and tracks pending work with a single dirty flag. The local field count is 0 and
 * onFieldChange returns false, so invalidateAll, hasPendingBindings and executeBindings only set,
 * read and clear that flag.
 */
package io.cynolin.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.R;

public class ActivityDsmainBindingImpl extends ActivityDsmainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes for views that carry IDs: content goes to 1 and header to 2, while slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.header, 2);
    }

    public ActivityDsmainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-entry array from the root's view tree, and the private
        // constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityDsmainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content is bound through ContentDsmainBinding.bind only when its slot was filled;
        // otherwise it is left null.
        super(bindingComponent, root, 0
            , bindings[1] != null ? ContentDsmainBinding.bind((View) bindings[1]) : null
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        // Clears the tag that mapping read from the root, then records this binding on the root so
        // later bind calls can find it. invalidateAll then schedules the first pass.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; hasPendingBindings reports true while any bit is set.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to write into views, so running the bindings only marks them
            // clean.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
