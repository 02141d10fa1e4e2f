/*
 * Binds the activity_ds_rewarded layout to thirteen typed views: a scroll container, two
 * MaterialButtons, several TextViews, an image, a shimmer layout, a ProgressBar and a
 * MaterialCardView. inflate builds the tree from the layout resource and passes its root to bind.
 * bind resolves each view by id in the same order as the fields, and stops at the first one it
 * cannot find. Only when all thirteen resolve does bind call the private constructor, so a binding
 * never holds a null field. The root is returned by getRoot as a ConstraintLayout.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class ActivityDsRewardedBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot, whose return type narrows View to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ScrollView contentScroll;

    @NonNull public final MaterialButton rewardedCancel;

    @NonNull public final TextView rewardedDesc;

    @NonNull public final ImageView rewardedImage;

    @NonNull public final ShimmerFrameLayout rewardedPbar;

    @NonNull public final MaterialButton rewardedSeeDemo;

    @NonNull public final TextView rewardedTitle;

    @NonNull public final TextView rewardedUntil;

    @NonNull public final TextView rewardedUntilTime;

    @NonNull public final ProgressBar skuBar;

    @NonNull public final TextView skuDesc;

    @NonNull public final TextView skuTitle;

    @NonNull public final MaterialCardView skuVoucher;

    /**
     * Five parameters are TextViews and two are MaterialButtons. If the call in bind swapped two
     * arguments of the same type, it would still compile, so that call's argument order must
     * follow this parameter list exactly.
     */
    private ActivityDsRewardedBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ScrollView contentScroll,
            @NonNull final MaterialButton rewardedCancel, @NonNull final TextView rewardedDesc,
            @NonNull final ImageView rewardedImage,
            @NonNull final ShimmerFrameLayout rewardedPbar,
            @NonNull final MaterialButton rewardedSeeDemo, @NonNull final TextView rewardedTitle,
            @NonNull final TextView rewardedUntil, @NonNull final TextView rewardedUntilTime,
            @NonNull final ProgressBar skuBar, @NonNull final TextView skuDesc,
            @NonNull final TextView skuTitle, @NonNull final MaterialCardView skuVoucher) {
        this.rootView = rootView;
        this.contentScroll = contentScroll;
        this.rewardedCancel = rewardedCancel;
        this.rewardedDesc = rewardedDesc;
        this.rewardedImage = rewardedImage;
        this.rewardedPbar = rewardedPbar;
        this.rewardedSeeDemo = rewardedSeeDemo;
        this.rewardedTitle = rewardedTitle;
        this.rewardedUntil = rewardedUntil;
        this.rewardedUntilTime = rewardedUntilTime;
        this.skuBar = skuBar;
        this.skuDesc = skuDesc;
        this.skuTitle = skuTitle;
        this.skuVoucher = skuVoucher;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDsRewardedBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the root without
        // container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDsRewardedBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflater only borrows parent for layout params. Attaching
        // happens in the explicit addView below, which requires parent to be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_ds_rewarded,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDsRewardedBinding bind(@NonNull final View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The thirteen lookups run in field order, and each one overwrites id before
            // searching. When the block is left early, id names exactly the view that failed.
            id = R.id.content_scroll;
            final ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
            if (contentScroll == null) {
                break missingId;
            }

            id = R.id.rewarded_cancel;
            final MaterialButton rewardedCancel = ViewBindings.findChildViewById(rootView, id);
            if (rewardedCancel == null) {
                break missingId;
            }

            id = R.id.rewarded_desc;
            final TextView rewardedDesc = ViewBindings.findChildViewById(rootView, id);
            if (rewardedDesc == null) {
                break missingId;
            }

            id = R.id.rewarded_image;
            final ImageView rewardedImage = ViewBindings.findChildViewById(rootView, id);
            if (rewardedImage == null) {
                break missingId;
            }

            // For example, if content_scroll through rewarded_image all resolve but rewarded_pbar
            // does not, the block exits with id equal to R.id.rewarded_pbar. The remaining eight
            // lookups never run.
            id = R.id.rewarded_pbar;
            final ShimmerFrameLayout rewardedPbar = ViewBindings.findChildViewById(rootView, id);
            if (rewardedPbar == null) {
                break missingId;
            }

            id = R.id.rewarded_seeDemo;
            final MaterialButton rewardedSeeDemo = ViewBindings.findChildViewById(rootView, id);
            if (rewardedSeeDemo == null) {
                break missingId;
            }

            id = R.id.rewarded_title;
            final TextView rewardedTitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardedTitle == null) {
                break missingId;
            }

            id = R.id.rewarded_until;
            final TextView rewardedUntil = ViewBindings.findChildViewById(rootView, id);
            if (rewardedUntil == null) {
                break missingId;
            }

            id = R.id.rewarded_until_time;
            final TextView rewardedUntilTime = ViewBindings.findChildViewById(rootView, id);
            if (rewardedUntilTime == null) {
                break missingId;
            }

            // Only the first missing id is ever reported. If sku_bar and sku_voucher were both
            // absent, the message would name sku_bar, and sku_voucher would surface only after
            // sku_bar is restored.
            id = R.id.sku_bar;
            final ProgressBar skuBar = ViewBindings.findChildViewById(rootView, id);
            if (skuBar == null) {
                break missingId;
            }

            id = R.id.sku_desc;
            final TextView skuDesc = ViewBindings.findChildViewById(rootView, id);
            if (skuDesc == null) {
                break missingId;
            }

            id = R.id.sku_title;
            final TextView skuTitle = ViewBindings.findChildViewById(rootView, id);
            if (skuTitle == null) {
                break missingId;
            }

            id = R.id.sku_voucher;
            final MaterialCardView skuVoucher = ViewBindings.findChildViewById(rootView, id);
            if (skuVoucher == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned a view. The cast fails with a
            // ClassCastException if the layout's root element is not a ConstraintLayout.
            return new ActivityDsRewardedBinding((ConstraintLayout) rootView, contentScroll,
                    rewardedCancel, rewardedDesc, rewardedImage, rewardedPbar, rewardedSeeDemo,
                    rewardedTitle, rewardedUntil, rewardedUntilTime, skuBar, skuDesc, skuTitle,
                    skuVoucher);
        }
        // getResourceName gives the package:type/entry form of the failing id, so the message
        // names the view instead of a bare integer. The null return is reached only if the
        // ThrowHelpers call returns.
        final String missingId = rootView.getResources().getResourceName(id);
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
