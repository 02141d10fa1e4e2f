/*
 * Lists live-stream recordings in a RecyclerView, one row per record, labelling each row with its
 * completion time and either a done or a busy view. Lists submitted to this ListAdapter are diffed
 * through the companion callback. It matches rows by stream name and rebinds a row whenever equals
 * reports a difference. Row clicks go to RecordingClickListener with this adapter and the record,
 * plus 0 for a done record or 1 otherwise.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.LiveRecordingUnitBinding
import io.cynolin.android.app.enum_.StreamState
import io.cynolin.android.app.model.dto.LiveStreamRecordDTO

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LiveRecordingAdapter(val callback: (LiveStreamRecordDTO) -> Any?)
    : ListAdapter<LiveStreamRecordDTO, LiveRecordingAdapter.RecordingViewHolder>(
    DiffCallback
) {

    companion object DiffCallback : DiffUtil.ItemCallback<LiveStreamRecordDTO>() {
        override fun areItemsTheSame(
            oldItem: LiveStreamRecordDTO, newItem: LiveStreamRecordDTO
        ): Boolean {
            // A record whose state changes keeps the same streamName, so its row updates in place
            // instead of being removed and reinserted.
            return oldItem.streamName == newItem.streamName
        }

        override fun areContentsTheSame(
            oldItem: LiveStreamRecordDTO, newItem: LiveStreamRecordDTO
        ): Boolean {
            // Any difference reported by equals makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecordingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordingViewHolder {
        val binding = LiveRecordingUnitBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RecordingViewHolder(binding)
    }

    inner class RecordingViewHolder(val binding: LiveRecordingUnitBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LiveStreamRecordDTO) {
            // doneIn is in seconds.
            val stamp = Date(data.doneIn * 1000L)
            // A new formatter is built on every bind, using the device's default locale and a
            // 24-hour clock.
            val format: DateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
            // The string resource and the formatted time are joined by one space.
            val text = binding.root.context.getString(R.string.live_recording_label) +
                " ${format.format(stamp)}"
            binding.recTitle.text = text
            // Only StreamState.done shows the done view; every other state shows the busy view and
            // passes 1 to the listener.
            if (data.state == StreamState.done) {
                binding.recBusy.visibility = View.GONE
                binding.recDone.visibility = View.VISIBLE
                // A fresh listener is set on every bind because holders are reused, so it replaces
                // the one from the row's previous record.
                binding.root.setOnClickListener(RecordingClickListener(this@LiveRecordingAdapter, data, 0))
            } else {
                binding.recDone.visibility = View.GONE
                binding.recBusy.visibility = View.VISIBLE
                binding.root.setOnClickListener(RecordingClickListener(this@LiveRecordingAdapter, data, 1))
            }
        }
    }
}
