/*
 * Binds the activity_ds_my_live_recordings layout to typed fields. Both inflate overloads build
 * the view tree from the layout resource and hand its root to bind, which finds the empty-state
 * TextView, the RecyclerView and the ShimmerFrameLayout by id. The private constructor is called
 * only from bind, after all three lookups succeed, so every public field of a binding is non-null
 * and final. Callers show the tree through getRoot.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsMyLiveRecordingsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the View return type of
     * ViewBinding.getRoot to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final TextView emptyView;

    @NonNull public final RecyclerView recordingsList;

    @NonNull public final ShimmerFrameLayout shimmerLoading;

    private ActivityDsMyLiveRecordingsBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView emptyView, @NonNull final RecyclerView recordingsList,
            @NonNull final ShimmerFrameLayout shimmerLoading) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.recordingsList = recordingsList;
        this.shimmerLoading = shimmerLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsMyLiveRecordingsBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsMyLiveRecordingsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without attaching it. Attaching is done explicitly just below, so
        // attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_ds_my_live_recordings,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsMyLiveRecordingsBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in field order and stop at the first failure. For example, if empty_view is
        // found but recordings_list is not, the block is left with id equal to
        // R.id.recordings_list, and shimmer_loading is never looked up.
        missingId: {
            id = R.id.empty_view;
            final TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.recordings_list;
            final RecyclerView recordingsList = ViewBindings.findChildViewById(rootView, id);
            if (recordingsList == null) {
                break missingId;
            }

            id = R.id.shimmer_loading;
            final ShimmerFrameLayout shimmerLoading = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLoading == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout. Any other root
            // type fails here with a ClassCastException.
            return new ActivityDsMyLiveRecordingsBinding((ConstraintLayout) rootView, emptyView,
                    recordingsList, shimmerLoading);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // says which view is missing. The return below runs only if the ThrowHelpers call returns
        // normally.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
