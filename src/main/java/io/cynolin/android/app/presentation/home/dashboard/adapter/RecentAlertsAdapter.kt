package io.cynolin.android.app.presentation.home.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ItemRecentAlertHorizontalBinding
import io.cynolin.android.app.model.RegionAlertPresentation
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertViewListener
import io.cynolin.android.app.presentation.regionalAlertsFragment.listeners.RegionalAlertsClickListener

class RecentAlertsAdapter(
    private val context: Context,
    val clickListener: RegionalAlertsClickListener,
    private val viewListener: RegionalAlertViewListener
): RecyclerView.Adapter<RecentAlertsAdapter.AlertViewHolder>() {

    val alerts: MutableList<RegionAlertPresentation> = mutableListOf()

    /**
     * Replaces the whole list. notifyDataSetChanged rebinds every row without per-item animations.
     */
    fun addAll(newAlerts: List<RegionAlertPresentation>) {
        alerts.clear(); alerts.addAll(newAlerts)
        notifyDataSetChanged()
    }

    inner class AlertViewHolder(private val binding: ItemRecentAlertHorizontalBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(regionAlertPresentation: RegionAlertPresentation) {
            binding.presentation = regionAlertPresentation
            // A null data counts as not SOS, so such an alert gets the warning badge and shows
            // reactions.
            val isSOS = regionAlertPresentation.data?.isSOS == true
            // Type badge
            binding.alertTypeBadge.text = when {
                isSOS -> itemView.context.getString(R.string.sos)
                else -> itemView.context.getString(R.string.warning)
            }
            binding.alertTypeBadge.background = when {
                isSOS -> ContextCompat.getDrawable(itemView.context, R.drawable.bg_badge_sos)
                else  -> ContextCompat.getDrawable(itemView.context, R.drawable.bg_badge_warning)
            }

            // Time
            binding.alertTimeAgo.text = regionAlertPresentation.displayTime

            // Reactions/comments - show for normal alerts
            binding.reactionsContainer.visibility =
                if (isSOS) View.GONE else View.VISIBLE

            // Click -> forward to external listener
            binding.root.setOnClickListener { clickListener.onClick(regionAlertPresentation) }

            // Applies the new presentation binding now rather than on the next frame, so a
            // recycled row never draws the previous alert's values.
            binding.executePendingBindings()
        }
    }

    override fun getItemCount(): Int = alerts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        // Inflates with the adapter's context, not the parent's.
        val binding = ItemRecentAlertHorizontalBinding.inflate(LayoutInflater.from(context), parent, false)
        return AlertViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val alert = alerts[position]
        holder.bind(alert)
        // Fires on every bind, so the same alert is reported again each time it scrolls back into
        // view or after addAll.
        viewListener.onView(alert)
    }
}
