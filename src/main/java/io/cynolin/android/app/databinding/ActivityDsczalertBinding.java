/*
 * Binds the activity_dsczalert layout: a RelativeLayout root containing a LinearLayout, an
 * ImageView and a TextView bound by id. inflate creates the tree and always ends in bind. bind
 * resolves the three views in field order and constructs the binding only when all are present.
 * The field names match the view ids as they stand, for example CZImgView comes from
 * R.id.CZImgView.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsczalertBinding implements ViewBinding {
    /**
     * Private and returned by getRoot, which narrows the View type from ViewBinding to
     * RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final LinearLayout CZAlertLayout;

    @NonNull public final ImageView CZImgView;

    @NonNull public final TextView level;

    private ActivityDsczalertBinding(@NonNull final RelativeLayout rootView,
            @NonNull final LinearLayout CZAlertLayout, @NonNull final ImageView CZImgView,
            @NonNull final TextView level) {
        this.rootView = rootView;
        this.CZAlertLayout = CZAlertLayout;
        this.CZImgView = CZImgView;
        this.level = level;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsczalertBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no container and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsczalertBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot false makes parent serve only as the source of layout params. The addView
        // below attaches the root, so attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_dsczalert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsczalertBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // If CZAlertLayout resolves but CZImgView does not, id holds R.id.CZImgView when the block
        // is left. The level view is then never searched for.
        missingId: {
            id = R.id.CZAlertLayout;
            final LinearLayout CZAlertLayout = ViewBindings.findChildViewById(rootView, id);
            if (CZAlertLayout == null) {
                break missingId;
            }

            id = R.id.CZImgView;
            final ImageView CZImgView = ViewBindings.findChildViewById(rootView, id);
            if (CZImgView == null) {
                break missingId;
            }

            id = R.id.level;
            final TextView level = ViewBindings.findChildViewById(rootView, id);
            if (level == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The cast requires the layout's root to
            // be a RelativeLayout, or it fails with a ClassCastException.
            return new ActivityDsczalertBinding((RelativeLayout) rootView, CZAlertLayout, CZImgView,
                    level);
        }
        // The failing id is reported by its package:type/entry resource name through ThrowHelpers.
        // The return below runs only if that call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
