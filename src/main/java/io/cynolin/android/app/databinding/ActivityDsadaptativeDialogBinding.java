/*
 * Binds the activity_dsadaptative_dialog layout, a CoordinatorLayout root with a save Button, an
 * ImageButton, a TextInputLayout and a TextInputEditText. inflate builds the tree from the
 * resource and passes the root to bind. bind resolves the four views by id in field order and
 * creates the binding only if none is missing. The capitalised field names follow the view ids
 * exactly: BtnSave is bound from R.id.BtnSave, and so on.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsadaptativeDialogBinding implements ViewBinding {
    /**
     * Private, and exposed by getRoot as a CoordinatorLayout rather than a plain View.
     */
    @NonNull private final CoordinatorLayout rootView;

    @NonNull public final Button BtnSave;

    @NonNull public final ImageButton ImgBtn;

    @NonNull public final TextInputLayout TextLayout;

    @NonNull public final TextInputEditText TextValue;

    private ActivityDsadaptativeDialogBinding(@NonNull final CoordinatorLayout rootView,
            @NonNull final Button BtnSave, @NonNull final ImageButton ImgBtn,
            @NonNull final TextInputLayout TextLayout,
            @NonNull final TextInputEditText TextValue) {
        this.rootView = rootView;
        this.BtnSave = BtnSave;
        this.ImgBtn = ImgBtn;
        this.TextLayout = TextLayout;
        this.TextValue = TextValue;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsadaptativeDialogBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // Inflates with no container, so the root gets no parent-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsadaptativeDialogBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // The inflater never attaches here and only uses parent for layout params. The explicit
        // addView below attaches instead, so a non-null parent is required when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.activity_dsadaptative_dialog,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsadaptativeDialogBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each lookup sets id before searching, so a break carries the failing id. For example, if
        // BtnSave and ImgBtn resolve but TextLayout does not, the error names R.id.TextLayout, and
        // TextValue is never searched for.
        missingId: {
            id = R.id.BtnSave;
            final Button BtnSave = ViewBindings.findChildViewById(rootView, id);
            if (BtnSave == null) {
                break missingId;
            }

            id = R.id.ImgBtn;
            final ImageButton ImgBtn = ViewBindings.findChildViewById(rootView, id);
            if (ImgBtn == null) {
                break missingId;
            }

            id = R.id.TextLayout;
            final TextInputLayout TextLayout = ViewBindings.findChildViewById(rootView, id);
            if (TextLayout == null) {
                break missingId;
            }

            id = R.id.TextValue;
            final TextInputEditText TextValue = ViewBindings.findChildViewById(rootView, id);
            if (TextValue == null) {
                break missingId;
            }

            // Reached only with all four views found. The cast requires the layout's root to be a
            // CoordinatorLayout, or it fails with a ClassCastException.
            return new ActivityDsadaptativeDialogBinding((CoordinatorLayout) rootView, BtnSave,
                    ImgBtn, TextLayout, TextValue);
        }
        // Turns the failing id into its package:type/entry resource name for the message passed to
        // ThrowHelpers. The return below runs only if that call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
