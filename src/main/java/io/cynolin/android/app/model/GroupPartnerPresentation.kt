/*
 * Bundles what a view needs to show one partner within a group: ids, the partner and group-partner
 * records, and ready-to-bind display values. The fields named as visibilities hold View constants
 * and all default to GONE, so callers set only the indicators that should show.
 */
package io.cynolin.android.app.model

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View

data class GroupPartnerPresentation @JvmOverloads constructor(
    val uid: String,
    val gid: String,
    val partnerData: Partner,
    val groupPartnerData: GroupPartner,
    var adminSilenced: Boolean,
    val pinTintColor: ColorStateList = ColorStateList.valueOf(Color.WHITE),
    val vehiclePlateVisibility: Int = View.GONE,
    val userTagVisibility: Int = View.GONE,
    val userTag: String = "",
    val isSilenced: Int = View.GONE,
    val isNotRespondingVisibility: Int = View.GONE,
    val isOnlineVisibility: Int = View.GONE,
    val isOfflineVisibility: Int = View.GONE,
    val isUnauthorizedVisibility: Int = View.GONE,
    val isSOSVisibility: Int = View.GONE,
    val isPremiumVisibility: Int = View.GONE,
    val isNearbyVisibility: Int = View.GONE,
    val isAdminVisibility: Int = View.GONE,
    val isOwnerVisibility: Int = View.GONE,
    val isLiveVisibility: Int = View.GONE,
    val statusBadgeColor: String = "#FFFFFF",
    val vehicle: String = "car",
    val phone: Int = View.GONE,
    val movementStatus: String = "",
    val movementStatusColor: Int = Color.GRAY,
    val movementStatusVisibility: Int = View.GONE,
    val speed: Double = 0.0
)
