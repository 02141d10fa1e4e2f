/*
 * Turns stored group partners into UI presentation rows by joining each with its Partner record
 * and cached speed, then deriving a status label, color, visibility and displayed speed. Output
 * keeps input order but can be shorter, and status and speed show only for partners that are both
 * online and authorized.
 */
package io.cynolin.android.app.usecases

import android.graphics.Color
import android.view.View
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.Partner

fun GroupPartnerUseCase.buildPartnerPresentations(
    groupPartners: List<GroupPartner>,
    partnerMap: Map<String, Partner>
): List<GroupPartnerPresentation> {
    val result = mutableListOf<GroupPartnerPresentation>()

    for (groupPartner in groupPartners) {
        // Group partners with no matching Partner entry are skipped rather than failing the whole
        // list.
        val partner = partnerMap[groupPartner.uid] ?: continue
        val speed = speedCache[partner.uid] ?: 0.0

        val isPartnerOnline = groupPartner.isOnline
        val isValidVehicle = groupPartner.isAuthorized
        // Both bounds are inclusive, so 4.9 or 200.0 count as stopped, and a partner missing from
        // the speed cache reads as 0.0.
        val isMoving = speed >= 5.0 && speed <= 180.0

        val statusLabel = when {
            isPartnerOnline && isValidVehicle -> if (isMoving) "Em movimento" else "Parado"
            else -> ""
        }

        val color = if (isMoving) {
            Color.parseColor("#4CAF50")
        } else {
            Color.parseColor("#9E9E9E")
        }

        val presentation = GroupPartnerPresentation(
            uid = partner.uid,
            gid = groupPartner.gid,
            partnerData = partner,
            groupPartnerData = groupPartner,
            adminSilenced = groupPartner.adminSilenced,
            userTag = groupPartner.tag,
            movementStatus = statusLabel,
            movementStatusColor = color,
            movementStatusVisibility = if (isPartnerOnline && isValidVehicle) View.VISIBLE else View.GONE,
            speed = if (isPartnerOnline && isValidVehicle) speed else 0.0
        )

        result.add(presentation)
    }

    return result

}
