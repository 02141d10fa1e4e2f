/*
 * Declares the data-binding contract for item_recent_alert_horizontal: seven child views as final
 * fields and one bindable RegionAlertPresentation variable. Every static inflate and bind factory
 * passes the layout id to ViewDataBinding, which builds the generated subclass for that layout, so
 * callers receive the concrete implementation. Overloads without a component argument use
 * DataBindingUtil's default component. Rendering happens in that subclass once setPresentation is
 * called.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.cynolin.android.app.R;
import io.cynolin.android.app.model.RegionAlertPresentation;

public abstract class ItemRecentAlertHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final TextView alertAddress;
    @NonNull
    public final TextView alertDistance;
    @NonNull
    public final ImageView alertIcon;
    @NonNull
    public final TextView alertName;
    @NonNull
    public final TextView alertTimeAgo;
    @NonNull
    public final TextView alertTypeBadge;
    @NonNull
    public final LinearLayout reactionsContainer;
    /**
     * Holds the value last passed to setPresentation; getPresentation returns it and the subclass
     * reads it on each rebind.
     */
    @Bindable
    protected RegionAlertPresentation mPresentation;

    /**
     * The view arguments arrive already cast by the subclass from its slot array; _localFieldCount
     * is the number of observable slots the superclass tracks.
     */
    public ItemRecentAlertHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView alertAddress, TextView alertDistance, ImageView alertIcon, TextView alertName, TextView alertTimeAgo, TextView alertTypeBadge, LinearLayout reactionsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertAddress = alertAddress;
        this.alertDistance = alertDistance;
        this.alertIcon = alertIcon;
        this.alertName = alertName;
        this.alertTimeAgo = alertTimeAgo;
        this.alertTypeBadge = alertTypeBadge;
        this.reactionsContainer = reactionsContainer;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind, so views update later
     * rather than inside this call.
     */
    public abstract void setPresentation(@Nullable RegionAlertPresentation presentation);

    @Nullable
    public RegionAlertPresentation getPresentation() {
        return mPresentation;
    }

    @NonNull
    public static ItemRecentAlertHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflated root is added to parent; parent also supplies the
        // root's layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemRecentAlertHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecentAlertHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Deprecated overload that takes an explicit binding component; the layout id decides
        // which generated class is built.
        return ViewDataBinding.<ItemRecentAlertHorizontalBinding>inflateInternal(inflater, R.layout.item_recent_alert_horizontal, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemRecentAlertHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is neither attached nor given parent layout params.
        return ViewDataBinding.<ItemRecentAlertHorizontalBinding>inflateInternal(inflater, R.layout.item_recent_alert_horizontal, null, false, component);
    }

    @NonNull
    public static ItemRecentAlertHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRecentAlertHorizontalBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // item_recent_alert_horizontal.
        return (ItemRecentAlertHorizontalBinding)bind(component, view, R.layout.item_recent_alert_horizontal);
    }
}
