/*
 * Catalogs the AIO items as a sealed set of singletons, so a when over AIOType can cover every
 * case without an else branch. Each item pairs a type key with constants for its category, id and
 * asset icon file name, and with resource ids for its label, description and drawable icon. The
 * category values are the type keys of AIOGroupType.
 */
package io.cynolin.android.app.enum_

import io.cynolin.android.app.R

/**
 * Members are not declared on the base class, so code must know the concrete object to reach
 * category, id or icon; only type is readable through an AIOType reference.
 */
sealed class AIOType(var type: String) {
    /**
     * In every item, id repeats the constructor type key and icon is that key plus .png, as here
     * with settings and settings.png; keep the three in step when adding an item.
     */
    object Settings: AIOType("settings") {
        /**
         * Settings sits in the tools category, not under a category of its own name.
         */
        const val category = "tools"
        const val id = "settings"
        const val icon = "settings.png"
        /**
         * These three are plain vals rather than const, unlike the strings above, and hold
         * generated resource ids.
         */
        val label = R.string.str_label_aio_item_settings_label
        val desc = R.string.str_label_aio_item_settings_description
        val iconRes = R.drawable.ic_settings_new
    }

    object Alert: AIOType("alert") {
        const val category = "alert"
        const val id = "alert"
        const val icon = "alert.png"
        val label = R.string.str_label_aio_item_alert_label
        val desc = R.string.str_label_aio_item_alert_description
        val iconRes = R.drawable.ic_alert_new
    }

    object SOS: AIOType("sos") {
        const val category = "safety"
        const val id = "sos"
        const val icon = "sos.png"
        val label = R.string.str_label_aio_item_sos_label
        val desc = R.string.str_label_aio_item_sos_description
        val iconRes = R.drawable.ic_sos_new
    }

    /**
     * Four other items share the safety category with this one: SOS, RequestMonitoring,
     * FloatingButton and SpyCamera.
     */
    object PaniKey: AIOType("panikey") {
        const val category = "safety"
        const val id = "panikey"
        const val icon = "panikey.png"
        val label = R.string.str_label_aio_item_panikey_label
        val desc = R.string.str_label_aio_item_panikey_description
        val iconRes = R.drawable.ic_panikey
    }

    object Premium: AIOType("premium") {
        const val category = "premium"
        const val id = "premium"
        const val icon = "premium.png"
        val label = R.string.str_label_aio_item_premium_label
        val desc = R.string.str_label_aio_item_premium_description
        val iconRes = R.drawable.ic_premium_icon_new
    }

    /**
     * Private shares the premium category with Premium, so that group holds two items.
     */
    object Private: AIOType("private") {
        const val category = "premium"
        const val id = "private"
        const val icon = "private.png"
        val label = R.string.str_label_aio_item_private_label
        val desc = R.string.str_label_aio_item_private_description
        val iconRes = R.drawable.ic_private_icon_new
    }

    /**
     * The object name differs from its key, so lookups by string must use monitoring.
     */
    object RequestMonitoring: AIOType("monitoring") {
        const val category = "safety"
        const val id = "monitoring"
        const val icon = "monitoring.png"
        val label = R.string.str_label_aio_item_monitoring_label
        val desc = R.string.str_label_aio_item_monitoring_description
        val iconRes = R.drawable.ic_monitoring
    }

    object ConcurrencyMap: AIOType("concurrency-map") {
        const val category = "tools"
        const val id = "concurrency-map"
        const val icon = "concurrency-map.png"
        val label = R.string.str_label_aio_item_concurrency_map_label
        val desc = R.string.str_label_aio_item_concurrency_map_description
        val iconRes = R.drawable.ic_radius_map
    }

    object LocationShare: AIOType("location-share") {
        const val category = "tools"
        const val id = "location-share"
        const val icon = "location-share.png"
        val label = R.string.str_label_aio_item_location_share_label
        val desc = R.string.str_label_aio_item_location_share_description
        val iconRes = R.drawable.ic_location_share
    }

    object FloatingButton: AIOType("floating-button") {
        const val category = "safety"
        const val id = "floating-button"
        const val icon = "floating-button.png"
        val label = R.string.str_label_aio_item_floating_button_label
        val desc = R.string.str_label_aio_item_floating_button_description
        val iconRes = R.drawable.ic_safety_new
    }

    object SpyCamera: AIOType("spycamera") {
        const val category = "safety"
        const val id = "spycamera"
        const val icon = "spycamera.png"
        val label = R.string.str_label_aio_item_spycamera_label
        val desc = R.string.str_label_aio_item_spycamera_description
        val iconRes = R.drawable.ic_spycamera
    }

    object Online: AIOType("online") {
        const val category = "tools"
        const val id = "online"
        const val icon = "online.png"
        val label = R.string.str_label_aio_item_online_label
        val desc = R.string.str_label_aio_item_online_description
        val iconRes = R.drawable.ic_online_icon
    }

    /**
     * The object name is plural while the key is singular referral, and the label and description
     * resources use referral_code.
     */
    object Referrals: AIOType("referral") {
        const val category = "tools"
        const val id = "referral"
        const val icon = "referral.png"
        val label = R.string.str_label_aio_item_referral_code_label
        val desc = R.string.str_label_aio_item_referral_code_description
        val iconRes = R.drawable.ic_referral_icon
    }
}
