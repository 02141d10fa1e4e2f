/*
 * Wraps the inflated fragment_home_dashboard_layout tree, whose root is a CoordinatorLayout, in an
 * object whose final fields hold each required descendant view, so callers reach views without
 * repeating lookups. Both inflate overloads build the tree and hand its root to bind, and bind can
 * also be called on its own for a tree that is already inflated. bind resolves every id in a fixed
 * order inside one labeled block and constructs the binding only after all lookups succeed. The
 * first missing id jumps out of the block and becomes an error message naming that resource. The
 * fields never change after construction, and the object keeps nothing besides these view
 * references.
 */
package io.cynolin.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.cynolin.android.app.R;

import androidx.viewbinding.ViewBindings;
import unnamed.ThrowHelpers;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeDashboardLayoutBinding implements ViewBinding {
    /**
     * The view handed to bind, kept only so getRoot can return it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * The four account status views are resolved in bind by account_status_card, _icon, _label and
     * _value. Each cast requires the layout's view to be the declared type or a subclass,
     * otherwise bind fails with ClassCastException rather than the missing-view message.
     */
    @NonNull
    public final MaterialCardView accountStatusCard;

    @NonNull
    public final ImageView accountStatusIcon;

    @NonNull
    public final TextView accountStatusLabel;

    @NonNull
    public final TextView accountStatusValue;

    /**
     * activeEventsContainer, activeSpyCamList, dashboardContent and recentAlertsContainer are
     * LinearLayouts looked up by their own ids. Each is stored as a separate reference, and the
     * binding records no nesting between them and the other fields.
     */
    @NonNull
    public final LinearLayout activeEventsContainer;

    @NonNull
    public final TextView activeGroupEmptyState;

    /**
     * activeGroupsCarousel, activeSosRecyclerView, activeSpyCamRecyclerView and
     * recentAlertsRecyclerView are distinct RecyclerView instances with distinct ids. Nothing in
     * this binding sets an adapter or layout manager on any of them.
     */
    @NonNull
    public final RecyclerView activeGroupsCarousel;

    @NonNull
    public final RecyclerView activeSosRecyclerView;

    @NonNull
    public final LinearLayout activeSpyCamList;

    @NonNull
    public final RecyclerView activeSpyCamRecyclerView;

    @NonNull
    public final MaterialCardView addAlertButton;

    @NonNull
    public final AppBarLayout appbar;

    /**
     * Typed as de.hdodenhof CircleImageView, so if the layout declares a plain ImageView under
     * this id, the cast in bind throws.
     */
    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final LinearLayout dashboardContent;

    /**
     * A FrameLayout distinct from minimapContainer, which is a MaterialCardView with its own id,
     * so the two are not interchangeable in bind's casts.
     */
    @NonNull
    public final FrameLayout dashboardMinimapContainer;

    /**
     * floatingSosButton, floatingSpyCamButton and addAlertButton are typed MaterialCardView, like
     * this dock. The only button widgets in this binding are onlineToggleButton (MaterialButton)
     * and settingsButton (ImageButton).
     */
    @NonNull
    public final MaterialCardView floatingEmergencyDock;

    @NonNull
    public final MaterialCardView floatingSosButton;

    @NonNull
    public final MaterialCardView floatingSpyCamButton;

    /**
     * Looked up with R.id.frameLayout4. Like swipeRefreshLayout, active_sos_recyclerView and
     * user_name_appBar, this id keeps its own casing, so renaming it in the layout means changing
     * the R.id reference in bind as well.
     */
    @NonNull
    public final FrameLayout frameLayout4;

    @NonNull
    public final TextView globalAlertWarning;

    @NonNull
    public final MaterialCardView globalAlertsCard;

    @NonNull
    public final TextView globalAlertsValue;

    /**
     * The alerts, members and online values each have a matching card field, but globalGroupsValue
     * has none.
     */
    @NonNull
    public final TextView globalGroupsValue;

    @NonNull
    public final MaterialCardView globalMembersCard;

    @NonNull
    public final TextView globalMembersOnlineValue;

    @NonNull
    public final TextView globalMembersValue;

    @NonNull
    public final MaterialCardView globalOnlineCard;

    @NonNull
    public final TextView globalOnlineValue;

    /**
     * This is android.widget.GridLayout, not the androidx gridlayout class, so the layout must use
     * the framework widget for the cast in bind to hold.
     */
    @NonNull
    public final GridLayout globalOverviewGrid;

    @NonNull
    public final TextView globalOverviewTitle;

    /**
     * groupsShimmer, metricsShimmer, profileShimmer and recentAlertsShimmer are
     * com.facebook.shimmer containers. The binding only exposes them, so starting or stopping
     * their animation is up to the code holding the binding.
     */
    @NonNull
    public final ShimmerFrameLayout groupsShimmer;

    @NonNull
    public final ShimmerFrameLayout metricsShimmer;

    @NonNull
    public final MaterialCardView minimapContainer;

    @NonNull
    public final MaterialButton onlineToggleButton;

    @NonNull
    public final ImageView premiumBadge;

    @NonNull
    public final ShimmerFrameLayout profileShimmer;

    @NonNull
    public final LinearLayout recentAlertsContainer;

    @NonNull
    public final RecyclerView recentAlertsRecyclerView;

    @NonNull
    public final ShimmerFrameLayout recentAlertsShimmer;

    @NonNull
    public final MaterialCardView rewardedPremiumBanner;

    @NonNull
    public final ImageButton settingsButton;

    /**
     * Found through findChildViewById like every other field, so it is a descendant of the
     * CoordinatorLayout root and never the root itself.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView userNameAppBar;

    /**
     * Private, so bind is the only way to create an instance. Arguments are positional and many
     * neighbours share a type, for example the TextViews accountStatusLabel and
     * accountStatusValue. Reordering parameters here or in bind's call would compile but wire
     * views to the wrong fields.
     */
    private FragmentHomeDashboardLayoutBinding(@NonNull CoordinatorLayout rootView,
            @NonNull MaterialCardView accountStatusCard, @NonNull ImageView accountStatusIcon,
            @NonNull TextView accountStatusLabel, @NonNull TextView accountStatusValue,
            @NonNull LinearLayout activeEventsContainer, @NonNull TextView activeGroupEmptyState,
            @NonNull RecyclerView activeGroupsCarousel, @NonNull RecyclerView activeSosRecyclerView,
            @NonNull LinearLayout activeSpyCamList,
            @NonNull RecyclerView activeSpyCamRecyclerView,
            @NonNull MaterialCardView addAlertButton, @NonNull AppBarLayout appbar,
            @NonNull CircleImageView avatar, @NonNull LinearLayout dashboardContent,
            @NonNull FrameLayout dashboardMinimapContainer,
            @NonNull MaterialCardView floatingEmergencyDock,
            @NonNull MaterialCardView floatingSosButton,
            @NonNull MaterialCardView floatingSpyCamButton, @NonNull FrameLayout frameLayout4,
            @NonNull TextView globalAlertWarning, @NonNull MaterialCardView globalAlertsCard,
            @NonNull TextView globalAlertsValue, @NonNull TextView globalGroupsValue,
            @NonNull MaterialCardView globalMembersCard,
            @NonNull TextView globalMembersOnlineValue, @NonNull TextView globalMembersValue,
            @NonNull MaterialCardView globalOnlineCard, @NonNull TextView globalOnlineValue,
            @NonNull GridLayout globalOverviewGrid, @NonNull TextView globalOverviewTitle,
            @NonNull ShimmerFrameLayout groupsShimmer, @NonNull ShimmerFrameLayout metricsShimmer,
            @NonNull MaterialCardView minimapContainer,
            @NonNull MaterialButton onlineToggleButton, @NonNull ImageView premiumBadge,
            @NonNull ShimmerFrameLayout profileShimmer, @NonNull LinearLayout recentAlertsContainer,
            @NonNull RecyclerView recentAlertsRecyclerView,
            @NonNull ShimmerFrameLayout recentAlertsShimmer,
            @NonNull MaterialCardView rewardedPremiumBanner, @NonNull ImageButton settingsButton,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView userNameAppBar) {
        // Every field is final and assigned only here, so callers can keep the references without
        // them changing underneath.
        this.rootView = rootView;
        this.accountStatusCard = accountStatusCard;
        this.accountStatusIcon = accountStatusIcon;
        this.accountStatusLabel = accountStatusLabel;
        this.accountStatusValue = accountStatusValue;
        this.activeEventsContainer = activeEventsContainer;
        this.activeGroupEmptyState = activeGroupEmptyState;
        this.activeGroupsCarousel = activeGroupsCarousel;
        this.activeSosRecyclerView = activeSosRecyclerView;
        this.activeSpyCamList = activeSpyCamList;
        this.activeSpyCamRecyclerView = activeSpyCamRecyclerView;
        this.addAlertButton = addAlertButton;
        this.appbar = appbar;
        this.avatar = avatar;
        this.dashboardContent = dashboardContent;
        this.dashboardMinimapContainer = dashboardMinimapContainer;
        this.floatingEmergencyDock = floatingEmergencyDock;
        this.floatingSosButton = floatingSosButton;
        this.floatingSpyCamButton = floatingSpyCamButton;
        this.frameLayout4 = frameLayout4;
        this.globalAlertWarning = globalAlertWarning;
        this.globalAlertsCard = globalAlertsCard;
        this.globalAlertsValue = globalAlertsValue;
        this.globalGroupsValue = globalGroupsValue;
        this.globalMembersCard = globalMembersCard;
        this.globalMembersOnlineValue = globalMembersOnlineValue;
        this.globalMembersValue = globalMembersValue;
        this.globalOnlineCard = globalOnlineCard;
        this.globalOnlineValue = globalOnlineValue;
        this.globalOverviewGrid = globalOverviewGrid;
        this.globalOverviewTitle = globalOverviewTitle;
        this.groupsShimmer = groupsShimmer;
        this.metricsShimmer = metricsShimmer;
        this.minimapContainer = minimapContainer;
        this.onlineToggleButton = onlineToggleButton;
        this.premiumBadge = premiumBadge;
        this.profileShimmer = profileShimmer;
        this.recentAlertsContainer = recentAlertsContainer;
        this.recentAlertsRecyclerView = recentAlertsRecyclerView;
        this.recentAlertsShimmer = recentAlertsShimmer;
        this.rewardedPremiumBanner = rewardedPremiumBanner;
        this.settingsButton = settingsButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.userNameAppBar = userNameAppBar;
    }

    /**
     * Implements ViewBinding.getRoot with the covariant CoordinatorLayout type, so callers need no
     * cast. It returns the same object that was passed to bind.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. Because LayoutInflater gets no
     * parent, the returned root is detached and the layout_ attributes on the layout's root
     * element produce no LayoutParams.
     */
    @NonNull
    public static FragmentHomeDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added with
     * parent.addView rather than by LayoutInflater.
     */
    @NonNull
    public static FragmentHomeDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to LayoutInflater is always false, so inflate returns the layout
        // root rather than parent, which bind needs for its CoordinatorLayout cast. The parent
        // still supplies matching LayoutParams.
        View root = inflater.inflate(R.layout.fragment_home_dashboard_layout, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, keeping the LayoutParams that
            // inflate generated from parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeDashboardLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the lookup that failed survives the
        // break and can be named in the error message.
        int id;
        // The label shares its name with the String declared after the block. Java keeps labels
        // and variables in separate namespaces, so both compile.
        missingId: {
            // Each step stores id before its lookup, so this order decides which id is reported
            // when several views are missing. For example, if both appbar and avatar are absent,
            // the message names appbar because its break runs first.
            id = R.id.account_status_card;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // never rootView itself. It yields null when the id is absent or rootView is not a
            // ViewGroup. A view found under the id but of another class makes this cast throw
            // ClassCastException.
            MaterialCardView accountStatusCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (accountStatusCard == null) {
                break missingId;
            }

            id = R.id.account_status_icon;
            ImageView accountStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accountStatusIcon == null) {
                break missingId;
            }

            id = R.id.account_status_label;
            TextView accountStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountStatusLabel == null) {
                break missingId;
            }

            id = R.id.account_status_value;
            TextView accountStatusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountStatusValue == null) {
                break missingId;
            }

            id = R.id.active_events_container;
            LinearLayout activeEventsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activeEventsContainer == null) {
                break missingId;
            }

            id = R.id.active_group_empty_state;
            TextView activeGroupEmptyState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (activeGroupEmptyState == null) {
                break missingId;
            }

            id = R.id.active_groups_carousel;
            RecyclerView activeGroupsCarousel = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (activeGroupsCarousel == null) {
                break missingId;
            }

            id = R.id.active_sos_recyclerView;
            RecyclerView activeSosRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (activeSosRecyclerView == null) {
                break missingId;
            }

            id = R.id.active_spy_cam_list;
            LinearLayout activeSpyCamList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (activeSpyCamList == null) {
                break missingId;
            }

            id = R.id.active_spy_cam_recyclerView;
            RecyclerView activeSpyCamRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (activeSpyCamRecyclerView == null) {
                break missingId;
            }

            id = R.id.add_alert_button;
            MaterialCardView addAlertButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (addAlertButton == null) {
                break missingId;
            }

            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.dashboard_content;
            LinearLayout dashboardContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashboardContent == null) {
                break missingId;
            }

            id = R.id.dashboard_minimap_container;
            FrameLayout dashboardMinimapContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashboardMinimapContainer == null) {
                break missingId;
            }

            id = R.id.floating_emergency_dock;
            MaterialCardView floatingEmergencyDock = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (floatingEmergencyDock == null) {
                break missingId;
            }

            id = R.id.floating_sos_button;
            MaterialCardView floatingSosButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (floatingSosButton == null) {
                break missingId;
            }

            id = R.id.floating_spy_cam_button;
            MaterialCardView floatingSpyCamButton = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (floatingSpyCamButton == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout4 == null) {
                break missingId;
            }

            id = R.id.global_alert_warning;
            TextView globalAlertWarning = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalAlertWarning == null) {
                break missingId;
            }

            id = R.id.global_alerts_card;
            MaterialCardView globalAlertsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (globalAlertsCard == null) {
                break missingId;
            }

            id = R.id.global_alerts_value;
            TextView globalAlertsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalAlertsValue == null) {
                break missingId;
            }

            id = R.id.global_groups_value;
            TextView globalGroupsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalGroupsValue == null) {
                break missingId;
            }

            id = R.id.global_members_card;
            MaterialCardView globalMembersCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (globalMembersCard == null) {
                break missingId;
            }

            id = R.id.global_members_online_value;
            TextView globalMembersOnlineValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalMembersOnlineValue == null) {
                break missingId;
            }

            id = R.id.global_members_value;
            TextView globalMembersValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalMembersValue == null) {
                break missingId;
            }

            id = R.id.global_online_card;
            MaterialCardView globalOnlineCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (globalOnlineCard == null) {
                break missingId;
            }

            id = R.id.global_online_value;
            TextView globalOnlineValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalOnlineValue == null) {
                break missingId;
            }

            id = R.id.global_overview_grid;
            GridLayout globalOverviewGrid = (GridLayout) ViewBindings.findChildViewById(rootView, id);
            if (globalOverviewGrid == null) {
                break missingId;
            }

            id = R.id.global_overview_title;
            TextView globalOverviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (globalOverviewTitle == null) {
                break missingId;
            }

            id = R.id.groups_shimmer;
            ShimmerFrameLayout groupsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (groupsShimmer == null) {
                break missingId;
            }

            id = R.id.metrics_shimmer;
            ShimmerFrameLayout metricsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (metricsShimmer == null) {
                break missingId;
            }

            id = R.id.minimap_container;
            MaterialCardView minimapContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (minimapContainer == null) {
                break missingId;
            }

            id = R.id.online_toggle_button;
            MaterialButton onlineToggleButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (onlineToggleButton == null) {
                break missingId;
            }

            id = R.id.premium_badge;
            ImageView premiumBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (premiumBadge == null) {
                break missingId;
            }

            id = R.id.profile_shimmer;
            ShimmerFrameLayout profileShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (profileShimmer == null) {
                break missingId;
            }

            id = R.id.recent_alerts_container;
            LinearLayout recentAlertsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recentAlertsContainer == null) {
                break missingId;
            }

            id = R.id.recent_alerts_recyclerView;
            RecyclerView recentAlertsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recentAlertsRecyclerView == null) {
                break missingId;
            }

            id = R.id.recent_alerts_shimmer;
            ShimmerFrameLayout recentAlertsShimmer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recentAlertsShimmer == null) {
                break missingId;
            }

            id = R.id.rewarded_premium_banner;
            MaterialCardView rewardedPremiumBanner = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (rewardedPremiumBanner == null) {
                break missingId;
            }

            id = R.id.settings_button;
            ImageButton settingsButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // This is the last lookup. Getting past it means no required view is null, which is
            // what the @NonNull annotations on the fields rely on.
            id = R.id.user_name_appBar;
            TextView userNameAppBar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userNameAppBar == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout only here, after all lookups. A root of
            // another type therefore throws ClassCastException instead of producing the
            // missing-view message.
            return new FragmentHomeDashboardLayoutBinding((CoordinatorLayout) rootView,
                    accountStatusCard, accountStatusIcon, accountStatusLabel, accountStatusValue,
                    activeEventsContainer, activeGroupEmptyState, activeGroupsCarousel,
                    activeSosRecyclerView, activeSpyCamList, activeSpyCamRecyclerView,
                    addAlertButton, appbar, avatar, dashboardContent, dashboardMinimapContainer,
                    floatingEmergencyDock, floatingSosButton, floatingSpyCamButton, frameLayout4,
                    globalAlertWarning, globalAlertsCard, globalAlertsValue, globalGroupsValue,
                    globalMembersCard, globalMembersOnlineValue, globalMembersValue,
                    globalOnlineCard, globalOnlineValue, globalOverviewGrid, globalOverviewTitle,
                    groupsShimmer, metricsShimmer, minimapContainer, onlineToggleButton,
                    premiumBadge, profileShimmer, recentAlertsContainer, recentAlertsRecyclerView,
                    recentAlertsShimmer, rewardedPremiumBanner, settingsButton, swipeRefreshLayout,
                    userNameAppBar);
        }
        // Reached only through a break in the block above. getResourceName yields
        // "package:type/entry", so the message reads, for example, "Missing required view with ID:
        // io.cynolin.android.app:id/appbar".
        String missingId = rootView.getResources().getResourceName(id);
        // The message is built first and handed to ThrowHelpers.throwNullPointer. The return null
        // that follows is reached only if that call returns normally.
        ThrowHelpers.throwNullPointer("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
