/*
 * Binds the activity_ds_panikey_add layout: inflate creates the view tree, and bind looks up the
 * next button, the dots indicator and the NonSwipeableViewPager under the root. A binding is built
 * only after all three are found, so each public field refers to a view that exists in this tree.
 * The root itself is kept privately and returned by getRoot.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.make.dots.dotsindicator.DotsIndicator;

import io.cynolin.android.app.NonSwipeableViewPager;
import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsPanikeyAddBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, which narrows the View type declared by
     * ViewBinding.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final MaterialButton btnNext;

    @NonNull public final DotsIndicator dotsIndicator;

    @NonNull public final NonSwipeableViewPager viewPager;

    private ActivityDsPanikeyAddBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final MaterialButton btnNext, @NonNull final DotsIndicator dotsIndicator,
            @NonNull final NonSwipeableViewPager viewPager) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.dotsIndicator = dotsIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsPanikeyAddBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root is free to be passed
        // to setContentView or added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsPanikeyAddBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent for layout params.
        // Attaching is done explicitly below, which means parent must be non-null whenever
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_ds_panikey_add,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsPanikeyAddBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Suppose btnNext and dots_indicator resolve but view_pager does not. id then still holds
        // R.id.view_pager when the block is exited, and that is the id that gets reported.
        missingId: {
            id = R.id.btnNext;
            final MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.dots_indicator;
            final DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            final NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast fails with a
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityDsPanikeyAddBinding((ConstraintLayout) rootView, btnNext,
                    dotsIndicator, viewPager);
        }
        // The resource name, rather than the raw integer id, goes into the message passed to
        // ThrowHelpers. The null return is reached only if that call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
