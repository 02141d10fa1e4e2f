/*
 * Gives typed access to sixteen views inside a ConstraintLayout root, among them four
 * TextInputEditTexts, a TextInputLayout, two ShimmerFrameLayouts, a NestedScrollView, a
 * CircleImageView and a ProgressBar. bind looks them up one at a time in the order the fields are
 * declared, and builds the binding only once all sixteen are found. The first missing one ends the
 * chain and is reported by resource name. The inflate overloads inflate a fixed layout, optionally
 * attach it to a parent, and pass its root to bind; getRoot returns that root.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for profile_fragment_layout.xml layout.
 */
public final class ProfileFragmentLayoutBinding implements ViewBinding {
    /**
     * Each public field refers to a view under the root and is non-null, because the private
     * constructor is called from bind only after every lookup succeeded.
     */
    public final ImageButton backBtn;

    public final TextInputEditText email;

    public final TextInputEditText fullName;

    public final RelativeLayout header;

    public final TextInputEditText identifier;

    public final TextInputLayout identifierLayout;

    public final TextView logoff;

    public final LinearLayout passwordChange;

    public final TextInputEditText phone;

    public final CircleImageView profileAvatar;

    public final NestedScrollView profileContent;

    /**
     * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton save;

    public final ShimmerFrameLayout saveButtonShimmer;

    public final ProgressBar saveProgress;

    public final ShimmerFrameLayout shimmerViewContainer;

    public final TextView toolbarTitle;

    /**
     * Stores the views exactly as bind passes them, without checking; the non-null values come
     * from bind's lookups, and bind is its only caller.
     */
    private ProfileFragmentLayoutBinding(ConstraintLayout rootView,
        ImageButton backBtn, TextInputEditText email,
        TextInputEditText fullName, RelativeLayout header,
        TextInputEditText identifier, TextInputLayout identifierLayout,
        TextView logoff, LinearLayout passwordChange,
        TextInputEditText phone, CircleImageView profileAvatar,
        NestedScrollView profileContent, MaterialButton save,
        ShimmerFrameLayout saveButtonShimmer, ProgressBar saveProgress,
        ShimmerFrameLayout shimmerViewContainer, TextView toolbarTitle) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.email = email;
        this.fullName = fullName;
        this.header = header;
        this.identifier = identifier;
        this.identifierLayout = identifierLayout;
        this.logoff = logoff;
        this.passwordChange = passwordChange;
        this.phone = phone;
        this.profileAvatar = profileAvatar;
        this.profileContent = profileContent;
        this.save = save;
        this.saveButtonShimmer = saveButtonShimmer;
        this.saveProgress = saveProgress;
        this.shimmerViewContainer = shimmerViewContainer;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Sixteen nested lookups run in field order, and each if lets the chain continue only on
     * success, so after a miss the remaining children are not searched. For example, if header is
     * missing, the twelve lookups from identifier through toolbarTitle are skipped.
     */
    public static ProfileFragmentLayoutBinding bind(View view) {
        int id;
        missingId: {
            // id is always updated just before its lookup, so when control leaves the block it
            // holds the ID that failed. A layout lacking only toolbarTitle leaves id at
            // 2131363143.
            id = 2131362057;
            // findChildViewById searches the children of view and never matches view itself. Its
            // result is cast to the variable's type, so a child of another class throws
            // ClassCastException rather than giving the missing-view message.
            ImageButton backBtn = ViewBindings.findChildViewById(view, 2131362057);
            if (backBtn != null) {
                id = 2131362290;
                TextInputEditText email = ViewBindings.findChildViewById(view, 2131362290);
                if (email != null) {
                    id = 2131362409;
                    TextInputEditText fullName = ViewBindings.findChildViewById(view, 2131362409);
                    if (fullName != null) {
                        id = 2131362463;
                        RelativeLayout header = ViewBindings.findChildViewById(view, 2131362463);
                        if (header != null) {
                            id = 2131362482;
                            TextInputEditText identifier = ViewBindings.findChildViewById(view, 2131362482);
                            if (identifier != null) {
                                id = 2131362483;
                                TextInputLayout identifierLayout = ViewBindings.findChildViewById(view, 2131362483);
                                if (identifierLayout != null) {
                                    id = 2131362583;
                                    TextView logoff = ViewBindings.findChildViewById(view, 2131362583);
                                    if (logoff != null) {
                                        id = 2131362782;
                                        LinearLayout passwordChange = ViewBindings.findChildViewById(view, 2131362782);
                                        if (passwordChange != null) {
                                            id = 2131362791;
                                            TextInputEditText phone = ViewBindings.findChildViewById(view, 2131362791);
                                            if (phone != null) {
                                                id = 2131362829;
                                                CircleImageView profileAvatar = ViewBindings.findChildViewById(view, 2131362829);
                                                if (profileAvatar != null) {
                                                    id = 2131362831;
                                                    NestedScrollView profileContent = ViewBindings.findChildViewById(view, 2131362831);
                                                    if (profileContent != null) {
                                                        id = 2131362903;
                                                        MaterialButton save = ViewBindings.findChildViewById(view, 2131362903);
                                                        if (save != null) {
                                                            id = 2131362906;
                                                            // saveButtonShimmer and shimmerViewContainer share
                                                            // the ShimmerFrameLayout type, but they are found by
                                                            // different IDs and so refer to distinct views.
                                                            ShimmerFrameLayout saveButtonShimmer = ViewBindings.findChildViewById(view, 2131362906);
                                                            if (saveButtonShimmer != null) {
                                                                id = 2131362909;
                                                                ProgressBar saveProgress = ViewBindings.findChildViewById(view, 2131362909);
                                                                if (saveProgress != null) {
                                                                    id = 2131362972;
                                                                    ShimmerFrameLayout shimmerViewContainer = ViewBindings.findChildViewById(view, 2131362972);
                                                                    if (shimmerViewContainer != null) {
                                                                        id = 2131363143;
                                                                        TextView toolbarTitle = ViewBindings.findChildViewById(view, 2131363143);
                                                                        if (toolbarTitle != null) {
                                                                            // The cast requires the root to be a
                                                                            // ConstraintLayout, matching getRoot's return type.
                                                                            return new ProfileFragmentLayoutBinding((ConstraintLayout) view,
                                                                                backBtn, email, fullName, header, identifier,
                                                                                identifierLayout, logoff, passwordChange, phone,
                                                                                profileAvatar, profileContent, save, saveButtonShimmer,
                                                                                saveProgress, shimmerViewContainer, toolbarTitle);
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
                                }
                            }
                        }
                    }
                }
            }
            // Every failed lookup lands here, and leaving the labeled block leads directly to the
            // error path.
            break missingId;
        }
        // The message uses getResourceName for a readable ID. The null return after the call is
        // reached only if ThrowHelpers.throwNullPointer returns.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static ProfileFragmentLayoutBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root is returned alone for the caller
        // to place.
        return inflate(inflater, null, false);
    }

    public static ProfileFragmentLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Adding the root happens below, so that
        // inflate returns the layout root, which bind needs.
        View root = inflater.inflate(2131558669, parent, false);
        // With attachToParent true, the parent must be non-null, since addView is called on it
        // unchecked.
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
