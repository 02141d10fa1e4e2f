/*
 * Tells the list differ which partner rows are the same entry, whether their contents changed, and
 * which groups of displayed fields changed. Identity is by uid and content by equality; when
 * content differs, getChangePayload returns a set of group names that the adapter reads to choose
 * a movement-only update over a full rebind.
 */
package io.cynolin.android.app.presentation.grouppartner.adapter

import androidx.recyclerview.widget.DiffUtil
import io.cynolin.android.app.model.GroupPartnerPresentation

class PartnerDiffCallback : DiffUtil.ItemCallback<GroupPartnerPresentation>() {

    override fun areItemsTheSame(oldItem: GroupPartnerPresentation, newItem: GroupPartnerPresentation): Boolean {
        // Rows with equal uid count as one entry, so a changed uid shows up as a removal plus an
        // insertion rather than an update.
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: GroupPartnerPresentation, newItem: GroupPartnerPresentation): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(
        oldItem: GroupPartnerPresentation,
        newItem: GroupPartnerPresentation
    ): Any? {
        // Reached only for pairs with the same uid whose contents differ; both checks below can
        // fire, giving a two-element set.
        val payloadFields = mutableSetOf<String>()

        // Check only movement-related fields and group them
        if (oldItem.movementStatus != newItem.movementStatus ||
            oldItem.movementStatusColor != newItem.movementStatusColor ||
            oldItem.movementStatusVisibility != newItem.movementStatusVisibility ||
            oldItem.speed != newItem.speed) {
            payloadFields.add(PAYLOAD_MOVEMENT)
        }

        // Any other displayed field
        if (oldItem.partnerData.avatarHash != newItem.partnerData.avatarHash ||
            oldItem.isAdminVisibility != newItem.isAdminVisibility ||
            oldItem.isOwnerVisibility != newItem.isOwnerVisibility ||
            oldItem.isPremiumVisibility != newItem.isPremiumVisibility ||
            oldItem.isSilenced != newItem.isSilenced ||
            oldItem.isNotRespondingVisibility != newItem.isNotRespondingVisibility ||
            oldItem.statusBadgeColor != newItem.statusBadgeColor ||
            oldItem.partnerData.fullName != newItem.partnerData.fullName ||
            oldItem.partnerData.vehiclePlate != newItem.partnerData.vehiclePlate ||
            oldItem.vehiclePlateVisibility != newItem.vehiclePlateVisibility ||
            oldItem.userTag != newItem.userTag ||
            oldItem.isSOSVisibility != newItem.isSOSVisibility ||
            oldItem.isLiveVisibility != newItem.isLiveVisibility) {
            payloadFields.add(PAYLOAD_OTHER)
        }

        // Null when neither group changed, for example when only an unlisted field differs, which
        // makes RecyclerView rebind the row fully with empty payloads.
        return if (payloadFields.isNotEmpty()) payloadFields else null
    }


    companion object {
        /**
         * Must match the adapter's own PAYLOAD_MOVEMENT string, or the adapter never takes its
         * movement-only path.
         */
        private const val PAYLOAD_MOVEMENT = "PAYLOAD_MOVEMENT"
        private const val PAYLOAD_OTHER = "PAYLOAD_OTHER"
    }
}
