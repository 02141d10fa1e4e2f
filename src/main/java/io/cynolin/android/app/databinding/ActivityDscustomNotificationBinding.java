/*
 * Binds the activity_dscustom_notification layout, which has a CoordinatorLayout root and one
 * bound Toolbar. The inflate overloads build the tree and hand its root to bind. bind constructs
 * the binding only after the toolbar lookup succeeds, so the toolbar field is never null.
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

public final class ActivityDscustomNotificationBinding implements ViewBinding {
    /**
     * Private, and reached through getRoot with the narrower CoordinatorLayout type.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final Toolbar toolbar;

    private ActivityDscustomNotificationBinding(@NonNull final CoordinatorLayout rootView,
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
    public static ActivityDscustomNotificationBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // Delegates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDscustomNotificationBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching.
        // The addView below attaches the root, so parent must be non-null when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.activity_dscustom_notification,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDscustomNotificationBinding bind(@NonNull final View rootView) {
        // Only one view is required, so a single if handles the failure directly. There is no need
        // to track which of several ids failed.
        final int id = R.id.toolbar;
        final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // Names R.id.toolbar by its package:type/entry resource name in the message given to
            // ThrowHelpers. The null return runs only if that call returns.
            final String missingId = rootView.getResources().getResourceName(id);
            ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
            return null;
        }

        // The cast fails with a ClassCastException unless the layout's root is a
        // CoordinatorLayout.
        return new ActivityDscustomNotificationBinding((CoordinatorLayout) rootView, toolbar);
    }
}
