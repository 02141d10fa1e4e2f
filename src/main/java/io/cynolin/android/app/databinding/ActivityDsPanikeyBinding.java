/*
 * Binds the activity_ds_panikey layout, whose root holds an AppBarLayout, a Toolbar and a
 * FragmentContainerView. inflate creates the tree and always finishes in bind, which resolves the
 * three views by id in a fixed order. The binding object exists only when all of them are present,
 * and it exposes them as final fields next to the root returned by getRoot.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsPanikeyBinding implements ViewBinding {
    /**
     * Private so that the root can be reached only via getRoot, typed as ConstraintLayout instead
     * of View.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final AppBarLayout appBarLayout;

    @NonNull public final FragmentContainerView navHostFragment;

    @NonNull public final Toolbar toolbar;

    private ActivityDsPanikeyBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final AppBarLayout appBarLayout,
            @NonNull final FragmentContainerView navHostFragment,
            @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.navHostFragment = navHostFragment;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsPanikeyBinding inflate(@NonNull final LayoutInflater inflater) {
        // Shorthand for inflating without a container: no layout params come from a parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsPanikeyBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater is told not to attach, and only uses parent for the root's layout params.
        // The explicit addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.activity_ds_panikey,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsPanikeyBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The order of lookups decides which id is named when several views are missing. Only the
        // first failure is reported, so with both nav_host_fragment and toolbar absent, the
        // message names nav_host_fragment.
        missingId: {
            id = R.id.appBarLayout;
            final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.nav_host_fragment;
            final FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast to ConstraintLayout must match the layout's root element, or it fails with
            // a ClassCastException.
            return new ActivityDsPanikeyBinding((ConstraintLayout) rootView, appBarLayout,
                    navHostFragment, toolbar);
        }
        // Converts the failing id into its package:type/entry resource name for the message given
        // to ThrowHelpers. The return below runs only if that call comes back.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
