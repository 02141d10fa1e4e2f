/*
 * Binds the activity_dschat layout, a CoordinatorLayout root holding a chat FragmentContainerView
 * and a Toolbar. inflate creates the view tree and always finishes in bind. bind resolves both
 * views by id, container first, and builds the binding only when both exist, so neither public
 * field is null.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDschatBinding implements ViewBinding {
    /**
     * Held privately and handed out by getRoot, typed as CoordinatorLayout instead of View.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final FragmentContainerView chatFragmentContainerView;

    @NonNull public final Toolbar toolbar;

    private ActivityDschatBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final FragmentContainerView chatFragmentContainerView,
            @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.chatFragmentContainerView = chatFragmentContainerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDschatBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDschatBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false means parent only supplies layout params. The addView below does the
        // attaching and requires parent to be non-null when attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_dschat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDschatBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookup order decides the reported id. With both views missing, the message names
        // chat_fragment_container_view, because toolbar is never searched for.
        missingId: {
            id = R.id.chat_fragment_container_view;
            final FragmentContainerView chatFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (chatFragmentContainerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException unless the layout's root is a
            // CoordinatorLayout.
            return new ActivityDschatBinding((CoordinatorLayout) rootView, chatFragmentContainerView,
                    toolbar);
        }
        // The resource name of the failing id goes into the message for ThrowHelpers. The null
        // return is reached only if that call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
