/*
 * Holds typed references to ten views under a CoordinatorLayout root: two MaterialButtons, an
 * ImageButton, a MaterialCardView, a LinearLayout, four TextViews and a ProgressBar. bind searches
 * for them in field order, ten lookups deep, and constructs the binding only after all succeed.
 * The first null aborts with that child's resource name. The inflate overloads inflate a fixed
 * layout, optionally attach it to parent and bind its root, and getRoot returns that root.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for premium_account_info_fragment_layout.xml layout.
 */
public final class PremiumAccountInfoFragmentLayoutBinding implements ViewBinding {
    /**
     * Every public field is non-null, since bind invokes the private constructor only when all ten
     * lookups returned a view.
     */
    public final MaterialButton btnActivateNow;

    public final ImageButton closeFragment;

    public final MaterialButton goToSignature;

    public final MaterialCardView pendingPremiumAction;

    public final LinearLayout premiumProps;

    public final TextView premiumStatusSubtitle;

    public final TextView premiumStatusTitle;

    public final TextView premiumType;

    /**
     * rootView is private and reaches callers only through getRoot, typed as CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    public final ProgressBar remainingDays;

    public final TextView remainingTv;

    private PremiumAccountInfoFragmentLayoutBinding(CoordinatorLayout rootView,
        MaterialButton btnActivateNow, ImageButton closeFragment,
        MaterialButton goToSignature, MaterialCardView pendingPremiumAction,
        LinearLayout premiumProps, TextView premiumStatusSubtitle,
        TextView premiumStatusTitle, TextView premiumType,
        ProgressBar remainingDays, TextView remainingTv) {
        this.rootView = rootView;
        this.btnActivateNow = btnActivateNow;
        this.closeFragment = closeFragment;
        this.goToSignature = goToSignature;
        this.pendingPremiumAction = pendingPremiumAction;
        this.premiumProps = premiumProps;
        this.premiumStatusSubtitle = premiumStatusSubtitle;
        this.premiumStatusTitle = premiumStatusTitle;
        this.premiumType = premiumType;
        this.remainingDays = remainingDays;
        this.remainingTv = remainingTv;
    }

    /**
     * The lookups run in the order the fields are declared, and each nested if skips the rest
     * after the first miss. A missing goToSignature means the seven later children are never
     * searched.
     */
    public static PremiumAccountInfoFragmentLayoutBinding bind(View view) {
        int id;
        missingId: {
            // id is reassigned before each lookup, so on exit it names the child that failed. If
            // everything but remainingTv is present, id is 2131362874 when the message is built.
            id = 2131362109;
            // The view class comes from the assignment target, so an element of another class
            // triggers ClassCastException here instead of the missing-view message.
            MaterialButton btnActivateNow = ViewBindings.findChildViewById(view, 2131362109);
            if (btnActivateNow != null) {
                id = 2131362167;
                ImageButton closeFragment = ViewBindings.findChildViewById(view, 2131362167);
                if (closeFragment != null) {
                    id = 2131362430;
                    MaterialButton goToSignature = ViewBindings.findChildViewById(view, 2131362430);
                    if (goToSignature != null) {
                        id = 2131362788;
                        MaterialCardView pendingPremiumAction = ViewBindings.findChildViewById(view, 2131362788);
                        if (pendingPremiumAction != null) {
                            id = 2131362814;
                            LinearLayout premiumProps = ViewBindings.findChildViewById(view, 2131362814);
                            if (premiumProps != null) {
                                id = 2131362816;
                                TextView premiumStatusSubtitle = ViewBindings.findChildViewById(view, 2131362816);
                                if (premiumStatusSubtitle != null) {
                                    id = 2131362817;
                                    TextView premiumStatusTitle = ViewBindings.findChildViewById(view, 2131362817);
                                    if (premiumStatusTitle != null) {
                                        id = 2131362818;
                                        TextView premiumType = ViewBindings.findChildViewById(view, 2131362818);
                                        if (premiumType != null) {
                                            id = 2131362873;
                                            ProgressBar remainingDays = ViewBindings.findChildViewById(view, 2131362873);
                                            if (remainingDays != null) {
                                                id = 2131362874;
                                                TextView remainingTv = ViewBindings.findChildViewById(view, 2131362874);
                                                if (remainingTv != null) {
                                                    // The cast requires the bound root to be a
                                                    // CoordinatorLayout.
                                                    return new PremiumAccountInfoFragmentLayoutBinding((CoordinatorLayout) view,
                                                        btnActivateNow, closeFragment, goToSignature, pendingPremiumAction,
                                                        premiumProps, premiumStatusSubtitle, premiumStatusTitle, premiumType,
                                                        remainingDays, remainingTv);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any null lookup ends here, and leaving the labeled block leads straight to the error
            // path.
            break missingId;
        }
        // getResourceName turns id into its package-qualified name for the message. The null
        // return after it is reached only if ThrowHelpers.throwNullPointer returns.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PremiumAccountInfoFragmentLayoutBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false means the root gets no layout parameters from a parent
        // and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static PremiumAccountInfoFragmentLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the inflater return the layout root rather than parent, so
        // bind receives the view it expects.
        View root = inflater.inflate(2131558668, parent, false);
        // parent must be non-null here, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
