package unnamed

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import io.cynolin.android.app.R
import io.cynolin.android.app.model.Group

/**
 * The dashboard's carousel of online groups: one card a group with its name and its online and
 * total members. The card of the selected group is outlined. A tap reports the card's position.
 */
class ActiveGroupsAdapter(private val onCardClick: (Int) -> Unit) :
    ListAdapter<Group, ActiveGroupsAdapter.GroupCardViewHolder>(GroupDiffCallback()) {

    private var selectedGroupId: String? = null

    fun setSelectedGroupId(gid: String?) {
        selectedGroupId = gid
        notifyItemRangeChanged(0, itemCount)
    }

    class GroupCardViewHolder(
        val card: MaterialCardView,
        val name: TextView,
        val members: TextView,
    ) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupCardViewHolder {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val name = TextView(context).apply { textSize = 18f }
        val members = TextView(context)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(name)
            addView(members)
        }
        // Each card fills the carousel's width, so the snap helper pages one group at a time.
        val card = MaterialCardView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { setMargins(padding / 2, padding / 2, padding / 2, padding / 2) }
            addView(content)
        }
        return GroupCardViewHolder(card, name, members)
    }

    override fun onBindViewHolder(holder: GroupCardViewHolder, position: Int) {
        val group = getItem(position)
        val context = holder.card.context
        holder.name.text = group.groupName
        holder.members.text = "${group.onlineQty} / ${group.groupUsers}"
        val selected = group.gid == selectedGroupId
        holder.card.strokeWidth = if (selected) (2 * context.resources.displayMetrics.density).toInt() else 0
        holder.card.strokeColor = ContextCompat.getColor(context, R.color.accent)
        holder.card.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onCardClick(adapterPosition)
            }
        }
    }

    class GroupDiffCallback : DiffUtil.ItemCallback<Group>() {
        override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.gid == newItem.gid

        override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem == newItem
    }
}
