/*
 * Binds the fragment_panikey_list tree, a FrameLayout root with two MaterialButton/Button groups,
 * a shimmer container, a TextView and a RecyclerView, into final fields set once by a private
 * constructor. inflate builds the tree and calls bind. bind resolves the six ids in order inside a
 * labeled block and builds the binding only when all are found. Otherwise it turns the last stored
 * id into a missing-view message.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentPanikeyListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as MaterialButton, while panikeyInfo and panikeyOrderInfo are plain Button. The
     * casts in bind accept subclasses, so the info buttons may be MaterialButtons in the layout,
     * but add_panikey must be one.
     */
    @NonNull
    public final MaterialButton addPanikey;

    @NonNull
    public final ShimmerFrameLayout deviceShimmer;

    @NonNull
    public final TextView noPanikeyAvailable;

    @NonNull
    public final Button panikeyInfo;

    @NonNull
    public final Button panikeyOrderInfo;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * panikeyInfo and panikeyOrderInfo share a type and sit next to each other, so swapping them
     * here or in bind's call compiles and exchanges the two buttons.
     */
    private FragmentPanikeyListBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton addPanikey, @NonNull ShimmerFrameLayout deviceShimmer,
            @NonNull TextView noPanikeyAvailable, @NonNull Button panikeyInfo,
            @NonNull Button panikeyOrderInfo, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addPanikey = addPanikey;
        this.deviceShimmer = deviceShimmer;
        this.noPanikeyAvailable = noPanikeyAvailable;
        this.panikeyInfo = panikeyInfo;
        this.panikeyOrderInfo = panikeyOrderInfo;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPanikeyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPanikeyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_panikey_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPanikeyListBinding bind(@NonNull View rootView) {
        // Holds the id of the step in progress, so after a break the message names the view that
        // was not found.
        int id;
        missingId: {
            // Lookup order decides which id is reported. With both add_panikey and recyclerView
            // absent, the first step breaks and the message names add_panikey.
            id = R.id.add_panikey;
            MaterialButton addPanikey = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (addPanikey == null) {
                break missingId;
            }

            id = R.id.device_shimmer;
            ShimmerFrameLayout deviceShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (deviceShimmer == null) {
                break missingId;
            }

            id = R.id.no_panikey_available;
            TextView noPanikeyAvailable = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noPanikeyAvailable == null) {
                break missingId;
            }

            id = R.id.panikey_info;
            Button panikeyInfo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (panikeyInfo == null) {
                break missingId;
            }

            id = R.id.panikey_order_info;
            Button panikeyOrderInfo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (panikeyOrderInfo == null) {
                break missingId;
            }

            // findChildViewById returns the first match while walking the root's children in
            // order. Any other view carrying the generic recyclerView id in an earlier child
            // subtree would be picked instead.
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, and the root is cast to
            // FrameLayout at this point.
            return new FragmentPanikeyListBinding((FrameLayout) rootView, addPanikey, deviceShimmer,
                    noPanikeyAvailable, panikeyInfo, panikeyOrderInfo, recyclerView);
        }
        // The name comes from the last id stored before the break, for example
        // "io.cynolin.android.app:id/recyclerView".
        String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
