/*
 * Binds the activity_dsaccount_settings layout, a LinearLayout root holding one
 * FragmentContainerView. inflate creates the tree and always ends in bind. bind resolves the
 * container by id and builds the binding only if it is present, so fragmentContainerView is never
 * null in a constructed binding.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsaccountSettingsBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, and getRoot returns it with that narrower type in place of View.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final FragmentContainerView fragmentContainerView;

    private ActivityDsaccountSettingsBinding(@NonNull final LinearLayout rootView,
            @NonNull final FragmentContainerView fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsaccountSettingsBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsaccountSettingsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it. The addView below does the attaching, so attachToParent true needs a non-null
        // parent.
        final View root = inflater.inflate(R.layout.activity_dsaccount_settings,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsaccountSettingsBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the missing view.
        int id;
        // With one lookup the labeled block has a single exit. A break always carries
        // R.id.fragment_container_view to the error path below.
        missingId: {
            id = R.id.fragment_container_view;
            final FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout, and fails with a
            // ClassCastException otherwise.
            return new ActivityDsaccountSettingsBinding((LinearLayout) rootView, fragmentContainerView);
        }
        // Reports the missing id by resource name through ThrowHelpers. The null return runs only
        // if that call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
