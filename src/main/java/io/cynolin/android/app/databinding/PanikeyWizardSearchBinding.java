/*
 * Binds a ConstraintLayout root and its two TextViews and ImageView into one object with public
 * fields. Both inflate overloads inflate a fixed layout without attaching it, optionally add it to
 * parent, then call bind. bind checks each required child in turn and fails on the first one
 * absent.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for panikey_wizard_search.xml layout.
 */
public final class PanikeyWizardSearchBinding implements ViewBinding {
    public final TextView description;

    public final ImageView imgContainer;

    private final ConstraintLayout rootView;

    public final TextView title;

    private PanikeyWizardSearchBinding(ConstraintLayout rootView,
        TextView description, ImageView imgContainer, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.imgContainer = imgContainer;
        this.title = title;
    }

    public static PanikeyWizardSearchBinding bind(View view) {
        int id;
        missingId: {
            id = 2131362228;
            // The lookup searches the children of view. A child of the wrong class fails with
            // ClassCastException at this assignment.
            TextView description = ViewBindings.findChildViewById(view, 2131362228);
            if (description != null) {
                id = 2131362492;
                ImageView imgContainer = ViewBindings.findChildViewById(view, 2131362492);
                if (imgContainer != null) {
                    // Moving id forward before each lookup keeps it on the child that was not
                    // found; if title alone is missing, id equals R.id.title when the message is
                    // built.
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        return new PanikeyWizardSearchBinding((ConstraintLayout) view, description, imgContainer, title);
                    }
                }
            }
            break missingId;
        }
        // The message holds the full resource name of id. The null return after it is reached only
        // if the helper does not throw.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PanikeyWizardSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanikeyWizardSearchBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558664, parent, false);
        // addView is called on parent directly, so a true flag with a null parent fails; the
        // one-argument inflate never passes true.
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
