/*
 * Gives typed access to a CircleImageView and an ImageView under a FrameLayout root. bind finds
 * both children in order and builds the binding only if both exist; otherwise it reports the
 * missing one by resource name. The inflate methods inflate a fixed layout and pass its root to
 * bind.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for partner_layout.xml layout.
 */
public final class PartnerLayoutBinding implements ViewBinding {
    public final CircleImageView partnerBitmap;

    public final ImageView pinShell;

    private final FrameLayout rootView;

    private PartnerLayoutBinding(FrameLayout rootView,
        CircleImageView partnerBitmap, ImageView pinShell) {
        this.rootView = rootView;
        this.partnerBitmap = partnerBitmap;
        this.pinShell = pinShell;
    }

    public static PartnerLayoutBinding bind(View view) {
        int id;
        missingId: {
            // With two lookups there are two failure cases: id stays 2131362776 when partnerBitmap
            // is missing, and becomes 2131362802 when only pinShell is missing.
            id = 2131362776;
            CircleImageView partnerBitmap = ViewBindings.findChildViewById(view, 2131362776);
            if (partnerBitmap != null) {
                id = 2131362802;
                ImageView pinShell = ViewBindings.findChildViewById(view, 2131362802);
                if (pinShell != null) {
                    // The root must be a FrameLayout for this cast to succeed.
                    return new PartnerLayoutBinding((FrameLayout) view, partnerBitmap, pinShell);
                }
            }
            break missingId;
        }
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PartnerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartnerLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Unattached inflation returns the layout root itself, so bind receives it rather than
        // parent.
        View root = inflater.inflate(2131558665, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
