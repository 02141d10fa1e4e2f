/*
 * Names the groups that AIO items are sorted into, each a singleton holding a type key and a
 * string resource id for its heading.
 */
package io.cynolin.android.app.enum_

import io.cynolin.android.app.R

/**
 * The type keys here are the same strings that AIOType items give as their category.
 */
open class AIOGroupType(var type: String) {
    object Tools: AIOGroupType("tools") {const val label = R.string.str_label_aio_tools_group }
    object Settings: AIOGroupType("settings") {const val label = R.string.str_label_aio_settings_group }
    object Premium: AIOGroupType("premium") {const val label = R.string.str_label_aio_premium_group }
    object Alert: AIOGroupType("alert") {const val label = R.string.str_label_aio_alert_group }
    object Safety: AIOGroupType("safety") {const val label = R.string.str_label_aio_safety_group }
}
