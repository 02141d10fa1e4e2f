/*
 * Binds the fragment_tools tree, whose root FrameLayout is also exposed as toolsFragmentContainer,
 * so both fields point at one view and bind does no child lookup at all.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentToolsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, so views added to it go directly under the layout root.
     */
    @NonNull
    public final FrameLayout toolsFragmentContainer;

    private FragmentToolsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout toolsFragmentContainer) {
        this.rootView = rootView;
        this.toolsFragmentContainer = toolsFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentToolsBinding bind(@NonNull View rootView) {
        // A null root is the only failure reported here, with the message "rootView". A root that
        // is not a FrameLayout instead throws ClassCastException at the cast below.
        if (rootView == null) {
            ThrowHelpers.throwNullPointer("rootView");
            return null;
        }

        FrameLayout toolsFragmentContainer = (FrameLayout) rootView;

        return new FragmentToolsBinding((FrameLayout) rootView, toolsFragmentContainer);
    }
}
