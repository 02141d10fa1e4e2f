/*
 * Binds the activity_dsconfig layout, a CoordinatorLayout root whose only bound child is a
 * Toolbar. inflate creates the tree and passes its root to bind. bind resolves the toolbar and
 * builds the binding only when it is found.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsconfigBinding implements ViewBinding {
    /**
     * Returned by getRoot as a CoordinatorLayout, narrowing the View type from ViewBinding.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    private ActivityDsconfigBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsconfigBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached, with no container to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsconfigBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater only takes layout params from parent. Attaching is explicit below and needs
        // a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_dsconfig, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsconfigBinding bind(@NonNull final View rootView) {
        // With a single lookup there is one possible failing id, so a final local and a plain if
        // take the place of the labeled block used for several views.
        final int id = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // The resource name of R.id.toolbar is put into the message passed to ThrowHelpers.
            // The return below runs only if that call returns.
            final String missingId = rootView.getResources().getResourceName(id);
            ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
            return null;
        }

        return new ActivityDsconfigBinding((CoordinatorLayout) rootView, toolbar);
    }
}
