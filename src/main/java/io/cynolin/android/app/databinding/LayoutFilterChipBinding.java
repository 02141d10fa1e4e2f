/*
 * Wraps the layout_filter_chip layout, whose root is itself a Material Chip, as a view binding;
 * both inflate overloads end in bind, which casts the root to Chip and keeps it as the only
 * reference.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.cynolin.android.app.R;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class LayoutFilterChipBinding implements ViewBinding {
    @NotNull
    private final Chip rootView;

    private LayoutFilterChipBinding(Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NotNull
    public Chip getRoot() {
        return rootView;
    }

    @NotNull
    public static LayoutFilterChipBinding inflate(@NotNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NotNull
    public static LayoutFilterChipBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflated unattached so parent only supplies layout params; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.layout_filter_chip, parent, false);
        // When attachToRoot is true, parent must be non-null, because addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NotNull
    public static LayoutFilterChipBinding bind(@NotNull View view) {
        if (view == null) {
            ThrowHelpers.throwNullPointer("rootView");
            return null;
        }
        // The cast assumes the root is a Chip; any other view type fails here with
        // ClassCastException.
        return new LayoutFilterChipBinding((Chip) view);
    }
}
