/*
 * Feeds a RecyclerView of group partners from a list that is diffed off the main thread, then
 * binds each row either fully or, when only movement data changed, through a narrower movement
 * update. update and clear hand new lists to the differ, which reports insertions, moves and
 * changes back to this adapter through AdapterListUpdateCallback. Every bind and lifecycle hook
 * reads differ.currentList, so positions refer to the last committed list. Recycled rows are reset
 * so that a reused holder carries no animation, marquee state or bound data over.
 */
package io.cynolin.android.app.presentation.grouppartner.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.GroupPartnerViewHolderLayoutBinding
import io.cynolin.android.app.model.GroupPartnerPresentation
import unnamed.GroupPartnerClickHolder
import unnamed.GroupPartnerClickListener

class GroupPartnerListAdapter(

        private val context: Context,
        private val clickListener: GroupPartnerClickListener
) : RecyclerView.Adapter<GroupPartnerClickHolder>() {

    companion object {
        private const val TAG = "GroupPartnerListAdapter"
        private const val PAYLOAD_MOVEMENT = "PAYLOAD_MOVEMENT"
    }

    /**
     * Decides row identity and change payloads; this instance backs the differ config below.
     */
    private val diffCallback = PartnerDiffCallback()
    /**
     * Diffs run on AsyncDifferConfig's background executor, one two-thread pool shared by all
     * adapters.
     */
    private val differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(diffCallback).build())

    /**
     * The new list is diffed against the current one and committed later, not during this call;
     * commitCallback runs after the commit, so work that needs the new positions belongs there.
     */
    fun update(partnerList: List<GroupPartnerPresentation>, commitCallback: Runnable? = null) {
        differ.submitList(partnerList, commitCallback)
    }

    fun clear() {
        // Submitting null makes currentList empty, so getItemCount drops to 0 and every row is
        // removed.
        differ.submitList(null, null)
    }

    fun getCurrentList(): List<GroupPartnerPresentation> = differ.currentList

    override fun getItemCount() = differ.currentList.size

    override fun onBindViewHolder(
            viewHolder: GroupPartnerClickHolder,
            position: Int,
            payloads: MutableList<Any>
    ) {
        val item = differ.currentList[position] as GroupPartnerPresentation

        // Empty payloads mean a full rebind was requested, for example for a new item or for a
        // change whose payload was null.
        if (payloads.isNotEmpty()) {
            // Process each payload element individually
            val payloadSet = mutableSetOf<String>()

            // Collect the string entries of collection payloads
            payloads.forEach { payload ->
                when (payload) {
                    is Collection<*> -> payload.filterIsInstance<String>().forEach { payloadSet.add(it) }
                }
            }

            // The movement-only path needs the set to be exactly {PAYLOAD_MOVEMENT}; for example,
            // {PAYLOAD_MOVEMENT, PAYLOAD_OTHER} has size 2 and falls through to setItem. The
            // string must equal the separately declared constant in PartnerDiffCallback.
            if (payloadSet.contains(PAYLOAD_MOVEMENT) && payloadSet.size == 1) {
                viewHolder.updateMovementOnly(item)
                return
            }
        }

        viewHolder.setItem(item)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): GroupPartnerClickHolder {
        val itemBinding = GroupPartnerViewHolderLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
        )
        return GroupPartnerClickHolder(context, itemBinding, clickListener)
    }

    /**
     * Always binds the whole item with no payload handling, logging the position and partner
     * identity first.
     */
    override fun onBindViewHolder(viewHolder: GroupPartnerClickHolder,
                                  position: Int) {
        Log.d(TAG, "1_onBindViewHolder: position: $position")
        val item = differ.currentList[position] as GroupPartnerPresentation
        Log.d(TAG, "1_onBindViewHolder: partner uid=${item.partnerData.uid}, name=${item.partnerData.fullName}")
        viewHolder.setItem(differ.currentList[position] as GroupPartnerPresentation)
    }

    override fun onViewAttachedToWindow(viewHolder: GroupPartnerClickHolder) {
        super.onViewAttachedToWindow(viewHolder)

        // Rebinding on attach keeps a reattached row in step with the latest committed list;
        // NO_POSITION or an index outside the list skips it.
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION && position >= 0 && position < getCurrentList().size) {
            viewHolder.setItem(getCurrentList()[position])
        }
    }

    override fun onViewRecycled(viewHolder: GroupPartnerClickHolder) {
        super.onViewRecycled(viewHolder)

        // Any exception during the reset is printed and swallowed, so a failure here does not
        // interrupt recycling.
        try {
        // Reset the view holder before it is reused from the pool

                // Log position and partner data when recycling
                val position = viewHolder.bindingAdapterPosition
                // The bounds check guards the lookup, since a holder being recycled may no longer
                // map to a valid position in the current list.
                if (position != RecyclerView.NO_POSITION && position >= 0 && position < getCurrentList().size) {
                    val item = getCurrentList().get(position)
                    Log.d(TAG, "onViewRecycled: position: $position, partner uid=${item.partnerData.uid}, name=${item.partnerData.fullName}")
                }

                viewHolder.itemBinding.avatarPlaceholder.release(false)

                // Stop the ripple animation if it is running
                val ripple = viewHolder.itemBinding.ripple
                if (ripple.isRippleAnimationRunning) {
                    ripple.stopRippleAnimation()
                }

                viewHolder.itemBinding.partnerName.isSelected = false  // Reset marquee selection
                viewHolder.itemBinding.partnerName.scrollTo(0, 0)  // Reset marquee scroll position

                // Clearing the binding variable and then executing pending bindings applies the
                // empty state at once rather than on the next frame.
                viewHolder.itemBinding.userPresentation = null // Clear bound data
                viewHolder.itemBinding.executePendingBindings()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
