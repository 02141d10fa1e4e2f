/*
 * Declares the data-binding contract for item_tool_menu_option: eleven child views, including the
 * MaterialCardView card, as final fields, plus one bindable BaseOptionsPresentation variable.
 * Every inflate and bind factory passes the layout id to ViewDataBinding, which constructs the
 * generated subclass for that layout. Overloads without a component argument use DataBindingUtil's
 * default one. The subclass renders the views once setPresentation is called.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.BaseOptionsPresentation;

public abstract class ItemToolMenuOptionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final View activeDot;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final View enabled;
    @NonNull
    public final FrameLayout iconContainer;
    @NonNull
    public final TextView optionBadge;
    @NonNull
    public final TextView optionDesc;
    @NonNull
    public final ImageView optionIcon;
    @NonNull
    public final TextView optionLabel;
    @NonNull
    public final LinearLayout textContainer;
    /**
     * Holds the value last given to setPresentation; getPresentation returns it and the subclass
     * reads it on each rebind.
     */
    @Bindable
    protected BaseOptionsPresentation mPresentation;

    /**
     * Takes views already cast by the subclass; activeDot and enabled are typed as plain View, so
     * only View methods such as visibility are available on them.
     */
    public ItemToolMenuOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionContainer, View activeDot, MaterialCardView card, ImageView chevron, View enabled, FrameLayout iconContainer, TextView optionBadge, TextView optionDesc, ImageView optionIcon, TextView optionLabel, LinearLayout textContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.activeDot = activeDot;
        this.card = card;
        this.chevron = chevron;
        this.enabled = enabled;
        this.iconContainer = iconContainer;
        this.optionBadge = optionBadge;
        this.optionDesc = optionDesc;
        this.optionIcon = optionIcon;
        this.optionLabel = optionLabel;
        this.textContainer = textContainer;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setPresentation(@Nullable BaseOptionsPresentation presentation);

    @Nullable
    public BaseOptionsPresentation getPresentation() {
        return mPresentation;
    }

    @NonNull
    public static ItemToolMenuOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent, which also supplies its layout
        // params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemToolMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemToolMenuOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Deprecated overload that takes an explicit binding component; the layout id decides
        // which generated class is built.
        return ViewDataBinding.<ItemToolMenuOptionBinding>inflateInternal(inflater, R.layout.item_tool_menu_option, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemToolMenuOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return ViewDataBinding.<ItemToolMenuOptionBinding>inflateInternal(inflater, R.layout.item_tool_menu_option, null, false, component);
    }

    @NonNull
    public static ItemToolMenuOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemToolMenuOptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes it came from item_tool_menu_option.
        return (ItemToolMenuOptionBinding)bind(component, view, R.layout.item_tool_menu_option);
    }
}
