/*
 * Wraps a ConstraintLayout root with an ImageButton and a LinearLayout found under it. inflate
 * inflates a fixed layout without attaching it, optionally adds it to parent, then calls bind.
 * bind finds the two children in order and either builds the binding or reports the first missing
 * one.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for planned_travel_nav_fragment_layout.xml layout.
 */
public final class PlannedTravelNavFragmentLayoutBinding implements ViewBinding {
    public final ImageButton backButton;

    public final LinearLayout linearLayout10;

    private final ConstraintLayout rootView;

    private PlannedTravelNavFragmentLayoutBinding(ConstraintLayout rootView,
        ImageButton backButton, LinearLayout linearLayout10) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.linearLayout10 = linearLayout10;
    }

    public static PlannedTravelNavFragmentLayoutBinding bind(View view) {
        int id;
        missingId: {
            // id tracks the current lookup; if backButton is found but linearLayout10 is not, the
            // error message is built from 2131362554.
            id = 2131362055;
            // findChildViewById searches the children of view, so the root itself is never
            // matched. A child of another class fails with ClassCastException here.
            ImageButton backButton = ViewBindings.findChildViewById(view, 2131362055);
            if (backButton != null) {
                id = 2131362554;
                LinearLayout linearLayout10 = ViewBindings.findChildViewById(view, 2131362554);
                if (linearLayout10 != null) {
                    return new PlannedTravelNavFragmentLayoutBinding((ConstraintLayout) view, backButton, linearLayout10);
                }
            }
            break missingId;
        }
        // The trailing null return runs only if ThrowHelpers.throwNullPointer returns.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PlannedTravelNavFragmentLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PlannedTravelNavFragmentLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558667, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
