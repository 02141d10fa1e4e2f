/*
 * Backs a RecyclerView of groups with an in-memory list that the adapter owns and replaces
 * wholesale. addAll and update both compute a DiffUtil diff against the current list, swap the
 * contents, then dispatch fine-grained change events. At bind time each row is told whether its
 * group's gid equals selectedGroupId, and row views are stretched to full width on attach. On
 * recycle, any Job stored under the drawingJob tag is cancelled.
 */
package io.cynolin.android.app.presentation.main.groupListFragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.GroupListViewholderLayoutBinding
import io.cynolin.android.app.model.GroupPresentation
import io.cynolin.android.app.presentation.main.groupListFragment.listener.GroupListListeners
import kotlinx.coroutines.Job
import unnamed.GroupListViewHolder

class GroupListAdapter(
    private val context: Context,
    private val clickListeners: GroupListListeners
) : RecyclerView.Adapter<GroupListViewHolder>() {

    val groupPresentationList: ArrayList<GroupPresentation> = arrayListOf()
    /**
     * Only read inside onBindViewHolder, so assigning it refreshes nothing until rows are rebound
     * or notified.
     */
    var selectedGroupId: String = ""

    fun addAll(groupList: List<GroupPresentation>) {
        // The diff must be computed before clear(), because the callback holds this same list
        // object as oldList; clearing first would make every old item vanish from the comparison.
        val diff = DiffUtil.calculateDiff(
            GroupPresentationDiffCallback(
                oldList = groupPresentationList,
                newList = groupList
            )
        )

        groupPresentationList.clear()
        groupPresentationList.addAll(groupList)
        // Dispatch comes after the swap so that RecyclerView, reacting to the events, reads the
        // new contents.
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    fun clear() {
        // The size is captured before clearing; an already empty list yields a zero-length
        // removal.
        val currentLength = groupPresentationList.size
        groupPresentationList.clear()
        notifyItemRangeRemoved(0, currentLength)
    }

    override fun getItemCount() = groupPresentationList.size


    override fun onBindViewHolder(holder: GroupListViewHolder, position: Int) {
        holder.setItem(
            groupPresentationList[position],
            groupPresentationList[position].group.gid == selectedGroupId
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupListViewHolder {
        return GroupListViewHolder(
            context,
            clickListeners,
            GroupListViewholderLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onViewAttachedToWindow(holder: GroupListViewHolder) {
        super.onViewAttachedToWindow(holder)
        // make the item fill the parent's width
        holder.itemView.updateLayoutParams {
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onViewRecycled(holder: GroupListViewHolder) {
        super.onViewRecycled(holder)
        // canceling any drawing job if present
        (holder.itemBinding.root.getTag(R.id.drawingJob) as? Job)?.cancel()
    }

    /**
     * Behaves exactly like addAll.
     */
    fun update(groupList: List<GroupPresentation>) {
        val diff = DiffUtil.calculateDiff(
            GroupPresentationDiffCallback(
                oldList = groupPresentationList,
                newList = groupList
            )
        )

        groupPresentationList.clear()
        groupPresentationList.addAll(groupList)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    class GroupPresentationDiffCallback(
        val oldList: List<GroupPresentation>,
        val newList: List<GroupPresentation>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity is the gid alone, while contents use equals(). For old [A, B] and new [B', C],
         * where B' keeps B's gid but changes a field, A is removed, C is inserted and B is
         * rebound.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].group.gid == newList[newItemPosition].group.gid

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
