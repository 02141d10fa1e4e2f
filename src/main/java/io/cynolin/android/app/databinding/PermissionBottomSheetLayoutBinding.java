/*
 * Holds typed references to four MaterialCardViews and four MaterialButtons inside a
 * MaterialCardView root. bind runs eight lookups in a fixed order: two cards, then the four
 * buttons, then two more cards. The first lookup that comes back null stops the chain and is
 * reported. The inflate methods inflate a fixed layout and bind its root, and getRoot returns that
 * root card.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for permission_bottom_sheet_layout.xml layout.
 */
public final class PermissionBottomSheetLayoutBinding implements ViewBinding {
    /**
     * All eight public view fields are non-null after construction, because the constructor is
     * private and bind calls it only when every lookup succeeded.
     */
    public final MaterialCardView backgroundLocation;

    public final MaterialCardView batteryOptimization;

    public final MaterialButton configureBattery;

    public final MaterialButton configureLocation;

    public final MaterialButton configureNotification;

    public final MaterialButton configureOverlay;

    public final MaterialCardView notification;

    public final MaterialCardView overlay;

    private final MaterialCardView rootView;

    private PermissionBottomSheetLayoutBinding(MaterialCardView rootView,
        MaterialCardView backgroundLocation,
        MaterialCardView batteryOptimization,
        MaterialButton configureBattery,
        MaterialButton configureLocation,
        MaterialButton configureNotification,
        MaterialButton configureOverlay,
        MaterialCardView notification,
        MaterialCardView overlay) {
        this.rootView = rootView;
        this.backgroundLocation = backgroundLocation;
        this.batteryOptimization = batteryOptimization;
        this.configureBattery = configureBattery;
        this.configureLocation = configureLocation;
        this.configureNotification = configureNotification;
        this.configureOverlay = configureOverlay;
        this.notification = notification;
        this.overlay = overlay;
    }

    /**
     * Each nested if guards the next lookup, so lookups after the first missing child are skipped.
     * If configureBattery is absent, the remaining three buttons and two cards are never searched.
     */
    public static PermissionBottomSheetLayoutBinding bind(View view) {
        int id;
        missingId: {
            // id always holds the ID of the lookup in progress; a layout missing only overlay
            // leaves id at 2131362759 when the chain exits.
            id = 2131362059;
            MaterialCardView backgroundLocation = ViewBindings.findChildViewById(view, 2131362059);
            if (backgroundLocation != null) {
                id = 2131362071;
                MaterialCardView batteryOptimization = ViewBindings.findChildViewById(view, 2131362071);
                if (batteryOptimization != null) {
                    id = 2131362182;
                    MaterialButton configureBattery = ViewBindings.findChildViewById(view, 2131362182);
                    if (configureBattery != null) {
                        id = 2131362183;
                        MaterialButton configureLocation = ViewBindings.findChildViewById(view, 2131362183);
                        if (configureLocation != null) {
                            id = 2131362184;
                            MaterialButton configureNotification = ViewBindings.findChildViewById(view, 2131362184);
                            if (configureNotification != null) {
                                id = 2131362185;
                                MaterialButton configureOverlay = ViewBindings.findChildViewById(view, 2131362185);
                                if (configureOverlay != null) {
                                    id = 2131362716;
                                    MaterialCardView notification = ViewBindings.findChildViewById(view, 2131362716);
                                    if (notification != null) {
                                        id = 2131362759;
                                        MaterialCardView overlay = ViewBindings.findChildViewById(view, 2131362759);
                                        if (overlay != null) {
                                            // The root view itself must be a MaterialCardView, the
                                            // same type getRoot returns.
                                            return new PermissionBottomSheetLayoutBinding((MaterialCardView) view,
                                                backgroundLocation, batteryOptimization, configureBattery, configureLocation,
                                                configureNotification, configureOverlay, notification, overlay);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Each null result ends here and leaves the labeled block.
            break missingId;
        }
        // getResourceName gives a readable name for the message. The null return below is reached
        // only if the helper returns instead of throwing.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    public static PermissionBottomSheetLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PermissionBottomSheetLayoutBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout parameters. Attaching is done separately below, so the
        // inflater returns the layout root for bind.
        View root = inflater.inflate(2131558666, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
