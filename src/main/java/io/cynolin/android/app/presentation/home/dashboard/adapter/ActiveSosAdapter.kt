package io.cynolin.android.app.presentation.home.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.databinding.ItemDashboardSosActiveBinding
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import unnamed.PartnerUseCase

class ActiveSosAdapter(
    private val partnerUseCase: PartnerUseCase,
    private val avatarUseCase: AvatarUseCase,
    private val loadGroupsUseCase: LoadGroupsUseCase,
    val onHelpClick: (SOSEvent) -> Unit
) : ListAdapter<SOSEvent, ActiveSosAdapter.SosViewHolder>(SosDiffCallback()) {

    inner class SosViewHolder(private val binding: ItemDashboardSosActiveBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(event: SOSEvent) {
            // Both lookups run on every bind. When either returns null, the label falls back to
            // the first 8 characters of the id, e.g. uid "abcdef123456" shows "Usuário: abcdef12".
            // A shorter id is shown whole.
            val partner = partnerUseCase.getPartnerSync(event.uid)
            val group = loadGroupsUseCase.loadGroupSync(event.gid)

            binding.sosUserName.text = partner?.fullName ?: "Usuário: ${event.uid.take(8)}"
            binding.sosGroupName.text = group?.groupName ?: "Grupo: ${event.gid.take(8)}"

            // Load the partner's avatar, or the default image when there is none
            partner?.avatarHash?.let {
                avatarUseCase.loadAvatarAsync(it, binding.sosUserAvatar)
            } ?: binding.sosUserAvatar.setImageBitmap(avatarUseCase.loadDefaultProfileImage())

            // The listener is replaced on every bind, so a recycled holder always reports the
            // event it currently shows.
            binding.sosActionBtn.setOnClickListener {
                onHelpClick(event)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SosViewHolder {
        val binding = ItemDashboardSosActiveBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SosViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SosViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SosDiffCallback : DiffUtil.ItemCallback<SOSEvent>() {
        override fun areContentsTheSame(oldItem: SOSEvent, newItem: SOSEvent): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is the event id, so an updated event with the same id is redrawn in place
         * instead of being removed and re-added.
         */
        override fun areItemsTheSame(oldItem: SOSEvent, newItem: SOSEvent): Boolean {
            return oldItem.id == newItem.id
        }

    }
}
