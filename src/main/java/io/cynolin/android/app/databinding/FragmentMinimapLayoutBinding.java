/*
 * Binds the fragment_minimap_layout tree, a FrameLayout root holding one org.maplibre MapView, so
 * callers get the map view without their own lookup. inflate builds the tree and passes it to
 * bind, which reports minimap_view by name when that child is absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import org.maplibre.android.maps.MapView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentMinimapLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found among the root's descendants in bind. The binding forwards no MapView lifecycle calls,
     * so those stay with the code that holds it.
     */
    @NonNull
    public final MapView minimapView;

    private FragmentMinimapLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull MapView minimapView) {
        this.rootView = rootView;
        this.minimapView = minimapView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMinimapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMinimapLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_minimap_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMinimapLayoutBinding bind(@NonNull View rootView) {
        // With one required view there is no labeled block, and the single null check names
        // minimap_view directly.
        int id = R.id.minimap_view;
        MapView minimapView = (MapView) ViewBindings.findChildViewById(rootView, id);
        if (minimapView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
            return null;
        }

        // The FrameLayout cast on the root comes last, after the map view has been found.
        return new FragmentMinimapLayoutBinding((FrameLayout) rootView, minimapView);
    }
}
