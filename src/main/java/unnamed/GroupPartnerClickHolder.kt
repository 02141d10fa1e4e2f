package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.GroupPartnerViewHolderLayoutBinding
import io.cynolin.android.app.model.GroupPartnerPresentation

/**
 * One member row of the group's member list. A tap goes to the listener through ClickDispatcher
 * kind 14 with the row's gid and uid.
 */
class GroupPartnerClickHolder(
    val context: Context,
    val itemBinding: GroupPartnerViewHolderLayoutBinding,
    val listener: GroupPartnerClickListener
) : RecyclerView.ViewHolder(itemBinding.root) {

    fun setItem(item: GroupPartnerPresentation) {
        itemBinding.userPresentation = item
        itemBinding.avatarPlaceholder.bind(item)
        // A member in SOS pulses.
        if (item.isSOSVisibility == View.VISIBLE) {
            if (!itemBinding.ripple.isRippleAnimationRunning) itemBinding.ripple.startRippleAnimation()
        } else if (itemBinding.ripple.isRippleAnimationRunning) {
            itemBinding.ripple.stopRippleAnimation()
        }
        updateMovementOnly(item)
        // Lets a long name scroll as a marquee.
        itemBinding.partnerName.isSelected = true
        itemBinding.root.setOnClickListener(ClickDispatcher(14, this, item))
        itemBinding.executePendingBindings()
    }

    fun updateMovementOnly(item: GroupPartnerPresentation) {
        itemBinding.movementStatus.text = item.movementStatus
        itemBinding.movementStatus.setTextColor(item.movementStatusColor)
        itemBinding.movementStatus.visibility = item.movementStatusVisibility
        itemBinding.speedValue.text = String.format("%.0f km/h", item.speed)
        itemBinding.speedValue.visibility = item.movementStatusVisibility
    }
}
