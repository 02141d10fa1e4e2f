/*
 * Gives typed access to two TextViews and an ImageView under a ConstraintLayout root. The inflate
 * methods inflate a fixed layout and hand its root to bind. bind looks up each child in order and
 * builds the binding only when all are found; otherwise it reports the first missing ID.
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
 * ViewBinding for panikey_wizard_greetings.xml layout.
 */
public final class PanikeyWizardGreetingsBinding implements ViewBinding {
    public final TextView description;

    public final ImageView imgContainer;

    private final ConstraintLayout rootView;

    public final TextView title;

    private PanikeyWizardGreetingsBinding(ConstraintLayout rootView,
        TextView description, ImageView imgContainer, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.imgContainer = imgContainer;
        this.title = title;
    }

    public static PanikeyWizardGreetingsBinding bind(View view) {
        int id;
        missingId: {
            // id is set before each lookup so that it names the child that was missing; if
            // description is found but imgContainer is not, the message is built from 2131362492.
            id = 2131362228;
            TextView description = ViewBindings.findChildViewById(view, 2131362228);
            if (description != null) {
                id = 2131362492;
                ImageView imgContainer = ViewBindings.findChildViewById(view, 2131362492);
                if (imgContainer != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.title);
                    if (title != null) {
                        return new PanikeyWizardGreetingsBinding((ConstraintLayout) view, description, imgContainer, title);
                    }
                }
            }
            // Any failed lookup reaches this point and leaves the block for the error path.
            break missingId;
        }
        // The return below runs only if ThrowHelpers.throwNullPointer returns.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PanikeyWizardGreetingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PanikeyWizardGreetingsBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating unattached still lets parent supply layout parameters, but it returns the
        // layout root, which bind needs. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(2131558663, parent, false);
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
