/*
 * Narrows partners by search term, then by category filters, then strips movement data from
 * entries that should not show it.
 */
package io.cynolin.android.app.presentation.grouppartner

import android.view.View
import io.cynolin.android.app.model.GroupPartnerPresentation
import java.util.Locale

internal fun GroupPartnerFragment.searchFilterCoroutine(
    groupPartners: List<GroupPartnerPresentation>
): List<GroupPartnerPresentation> {
    // Case-insensitive via default-locale uppercasing; a term hits on full name, user tag or
    // vehicle plate, so "abc" matches plate "XABC12".
    val list = if (searchTerm.isNotEmpty()) {
        val upperCaseSearchTerm = searchTerm.uppercase(Locale.getDefault())
        groupPartners.filter {
            it.partnerData.fullName.uppercase(Locale.getDefault()).contains(upperCaseSearchTerm) ||
                it.userTag.uppercase(Locale.getDefault()).contains(upperCaseSearchTerm) ||
                it.partnerData.vehiclePlate.uppercase(Locale.getDefault()).contains(upperCaseSearchTerm)
        }
    } else {
        groupPartners
    }

    // True when no category is selected or any of all, moving, online or admin is; under any other
    // filters, movement is always cleared.
    val hasSpecialFilters = categoryFilters.isEmpty() || categoryFilters.contains(
        "all"
    ) || categoryFilters.contains(
        "moving"
    ) || categoryFilters.contains(
        "online"
    ) || categoryFilters.contains(
        "admin"
    )

    return applyCategoryFilters(list).map {
        var result = it
        // Clear movement info unless the partner is shown as online and authorized under these filters
        if ((!hasSpecialFilters || !it.groupPartnerData.isOnline ||
                !it.groupPartnerData.isAuthorized) &&
            (it.movementStatusVisibility != View.GONE || it.speed != 0.0 ||
                it.movementStatus.isNotEmpty())
        ) {
            // Copies only when some movement field is still set, so already-cleared items come
            // back as the same instance.
            result = result.copy(
                movementStatus = "",
                movementStatusVisibility = View.GONE,
                speed = 0.0
            )
        }
        result
    }
}
