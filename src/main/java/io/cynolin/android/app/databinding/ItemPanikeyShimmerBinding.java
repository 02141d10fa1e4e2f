/*
 * Wraps the inflated item_panikey_shimmer layout, whose root is a LinearLayout, as a view binding
 * with no child view fields; both inflate overloads end in bind, which casts the root and stores
 * it.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.cynolin.android.app.R;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ItemPanikeyShimmerBinding implements ViewBinding {
    @NotNull
    private final LinearLayout rootView;

    private ItemPanikeyShimmerBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NotNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NotNull
    public static ItemPanikeyShimmerBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static ItemPanikeyShimmerBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching, so parent only supplies layout params; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.item_panikey_shimmer, parent, false);
        // When attachToRoot is true, parent must be non-null, because addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static ItemPanikeyShimmerBinding bind(@NotNull View view) {
        if (view == null) {
            ThrowHelpers.throwNullPointer("rootView");
            return null;
        }
        // The cast assumes the root of the given view is a LinearLayout; any other view type fails
        // here with ClassCastException.
        return new ItemPanikeyShimmerBinding((LinearLayout) view);
    }
}
