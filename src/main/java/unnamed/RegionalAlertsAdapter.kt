/*
 * RecyclerView adapter showing regional alerts from an in-memory list. addAll and clear change
 * that list without notifying observers, while updateFeedContent edits one alert in place and
 * notifies just its row. The types list is passed by reference to every view holder, so setTypes
 * changes what existing holders see.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.RegionalAlertLayoutBinding
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertViewListener
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertsClickListener

class RegionalAlertsAdapter(
    private val context: Context,
    private val clickListener: RegionalAlertsClickListener,
    private val viewListener: RegionalAlertViewListener
) : RecyclerView.Adapter<RegionalAlertViewHolder>() {
    private val types = ArrayList<ZoneAlertType>()
    private val alerts = ArrayList<RegionAlertPresentation>()
    
    fun addAll(items : List<RegionAlertPresentation>) {
        alerts.addAll(items)
    }
    
    fun clear() {
        alerts.clear()
    }

    override fun getItemCount(): Int = alerts.size

    
    /**
     * Folds over the list carrying the result and a running index, and collects each position
     * whose partner avatar hash matches; alerts without a partner never match. For example, hashes
     * [a, b, a] searched for "a" give [0, 2].
     */
    fun getPositionsByAvatar(avatarHash: String): List<Int> =
        alerts.fold(ArrayList<Int>() to 0) {pair, alert ->
            val position = pair.second
            if (alert.partner?.avatarHash == avatarHash) pair.first.add(position)
            pair.first to pair.second.inc()
        }.let {
            it.first
        }
    
    override fun onBindViewHolder(holder: RegionalAlertViewHolder, position: Int) {
        holder.setItem(alerts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionalAlertViewHolder {
        // Inflated without a parent, so the row starts with no parent-specific layout params;
        // onViewAttachedToWindow then forces full width.
        val binding = RegionalAlertLayoutBinding.inflate(LayoutInflater.from(context))
        return RegionalAlertViewHolder(context, binding, types, clickListener, viewListener)
    }

    override fun onViewAttachedToWindow(holder: RegionalAlertViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reassigning layoutParams requests a new layout, so the width change takes effect.
        holder.itemView.layoutParams.also {
            it.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = it
        }
    }

    fun setTypes(items : List<ZoneAlertType>) {
        types.clear()
        types.addAll(items)
    }
    
    fun updateFeedContent(id : String, image : Bitmap?, content : String) {
        // Only the first alert with a matching data id is updated; an unknown id changes nothing.
        val index = alerts.indexOfFirst {
            it.data?.id == id
        }
        if (index >= 0) {
            alerts[index].also {
                it.feedImage = image
                // A null image hides the photo and blank text hides the description.
                it.photoVisibility = if (image != null) View.VISIBLE else View.GONE
                it.displayDescription = content
                it.descriptionVisibility = if (content.isNotBlank()) View.VISIBLE else View.GONE
            }
            notifyItemChanged(index)
        }
    }

}
