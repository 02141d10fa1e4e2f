/*
 * Declares the binding for item_zone_alert_comment: ten child views of a comment row (author,
 * avatar, date, text and the like and dislike controls with their counts) exposed as final fields.
 * It has no bindable variable, so callers fill these views directly through the fields. Each
 * inflate and bind factory passes the layout id to ViewDataBinding, which builds the generated
 * subclass; overloads without a component use DataBindingUtil's default one.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

public abstract class ItemZoneAlertCommentBinding extends ViewDataBinding {
    @NonNull
    public final TextView commentAuthor;
    @NonNull
    public final CircleImageView commentAuthorAvatar;
    @NonNull
    public final TextView commentDate;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final ImageView dislikeAction;
    @NonNull
    public final TextView dislikeCount;
    @NonNull
    public final LinearLayout dislikeLayout;
    @NonNull
    public final ImageView likeAction;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final LinearLayout likeLayout;

    /**
     * The views arrive already cast by the subclass from its slot array; _localFieldCount is 0
     * there because nothing is observed.
     */
    public ItemZoneAlertCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView commentAuthor, CircleImageView commentAuthorAvatar, TextView commentDate, TextView commentText, ImageView dislikeAction, TextView dislikeCount, LinearLayout dislikeLayout, ImageView likeAction, TextView likeCount, LinearLayout likeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentAuthor = commentAuthor;
        this.commentAuthorAvatar = commentAuthorAvatar;
        this.commentDate = commentDate;
        this.commentText = commentText;
        this.dislikeAction = dislikeAction;
        this.dislikeCount = dislikeCount;
        this.dislikeLayout = dislikeLayout;
        this.likeAction = likeAction;
        this.likeCount = likeCount;
        this.likeLayout = likeLayout;
    }

    @NonNull
    public static ItemZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent, which also supplies its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Deprecated overload that takes an explicit binding component; the layout id selects the
        // generated class.
        return ViewDataBinding.<ItemZoneAlertCommentBinding>inflateInternal(inflater, R.layout.item_zone_alert_comment, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemZoneAlertCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return ViewDataBinding.<ItemZoneAlertCommentBinding>inflateInternal(inflater, R.layout.item_zone_alert_comment, null, false, component);
    }

    @NonNull
    public static ItemZoneAlertCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemZoneAlertCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes it came from item_zone_alert_comment.
        return (ItemZoneAlertCommentBinding)bind(component, view, R.layout.item_zone_alert_comment);
    }
}
