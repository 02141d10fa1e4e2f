/*
 * Binds the activity_dscustom_tabs_redirect layout, which has no views with ids to bind, so the
 * binding holds only its ConstraintLayout root. inflate builds the tree and passes the root to
 * bind, which only checks it for null before wrapping it.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDscustomTabsRedirectBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    /**
     * The root is the only state, set once here and returned by getRoot.
     */
    private ActivityDscustomTabsRedirectBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDscustomTabsRedirectBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDscustomTabsRedirectBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // parent is used only for layout params here. The explicit addView below attaches the root
        // and requires a non-null parent when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_dscustom_tabs_redirect,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDscustomTabsRedirectBinding bind(@NonNull final View rootView) {
        // With no child lookups, this null check is the only validation. The message passed to
        // ThrowHelpers is the parameter name instead of a resource name.
        if (rootView == null) {
            ThrowHelpers.throwNullPointer("rootView");
            return null;
        }

        // The cast fails with a ClassCastException unless the layout's root element is a
        // ConstraintLayout.
        return new ActivityDscustomTabsRedirectBinding((ConstraintLayout) rootView);
    }
}
