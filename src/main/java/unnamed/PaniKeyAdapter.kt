package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.databinding.DsdeviceItemBinding
import io.cynolin.android.app.model.PaniKey

/**
 * onToggle receives switch toggles together with their key; onLongPress receives long presses.
 */
class PaniKeyAdapter(private val onToggle: (on: Boolean, key: PaniKey) -> Unit, private val onLongPress: (PaniKey) -> Unit) : ListAdapter<PaniKey, PaniKeyAdapter.PaniKeyViewHolder>(
    PaniKeyDiffCallback()
) {

    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * DiffUtil is a utility class that helps calculate the difference between two lists and updates
     * the UI appropriately. This improves performance by minimizing the number of UI updates.
     */
    class PaniKeyDiffCallback : DiffUtil.ItemCallback<PaniKey>() {
        override fun areItemsTheSame(oldItem: PaniKey, newItem: PaniKey): Boolean {
            // The MAC address identifies a row, so a changed label or status updates that row
            // rather than replacing it.
            return oldItem.mac == newItem.mac
        }

        override fun areContentsTheSame(oldItem: PaniKey, newItem: PaniKey): Boolean {
            // Only these three fields trigger a rebind; changes to any other field leave the row
            // as drawn.
            return oldItem.connected == newItem.connected &&
                    oldItem.paired == newItem.paired &&
                    oldItem.dsLabel == newItem.dsLabel
        }
    }

    /**
     * Called when RecyclerView needs a new [PaniKeyViewHolder] of the specified type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaniKeyViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        return PaniKeyViewHolder(
            DsdeviceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     */
    override fun onBindViewHolder(holder: PaniKeyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * ViewHolder for a PaniKey item.
     */
    inner class PaniKeyViewHolder(
        private val binding: DsdeviceItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Bind data to the views in the ViewHolder.
         */
        fun bind(key: PaniKey) {
            binding.deviceName.text = key.dsLabel

            // Update UI based on device status
            val isPairedOrConnected = key.paired == 1 || key.connected == 1

            // The pair button shows only when the key is neither paired nor connected; otherwise
            // the switch takes its place.
            binding.pairButton.visibility = if (isPairedOrConnected) View.GONE else View.VISIBLE
            binding.onOffSwitch.visibility = if (isPairedOrConnected) View.VISIBLE else View.GONE

            // Set the switch checked state
            binding.onOffSwitch.setOnCheckedChangeListener(null) // Reset listener
            // The listener was cleared just above, so setting the state here does not report a
            // toggle for this key or for a key previously bound to this recycled holder.
            binding.onOffSwitch.isChecked = key.connected == 1
            binding.onOffSwitch.setOnCheckedChangeListener { _, isChecked ->
                onToggle(isChecked, key)
            }

            // Returning true consumes the long press, so no click handling follows it.
            binding.deviceItem.setOnLongClickListener {
                onLongPress(key)
                true
            }
        }
    }
}
