package io.cynolin.android.app.presentation.home.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.databinding.ItemDashboardSpyCamActiveBinding

class ActiveSpyCamAdapter(val onFullscreenClick: ((SpyCamNotificationEvent) -> Unit)) :
    ListAdapter<SpyCamNotificationEvent, ActiveSpyCamAdapter.SpyCamViewHolder>(SpyCamDiffCallback()) {

    // Mapa para gerenciar os players RTMP ativos
    val players = mutableMapOf<String, ExoPlayer>()

    inner class SpyCamViewHolder(val binding: ItemDashboardSpyCamActiveBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var currentHash: String? = null

        // Players start muted
        var isMuted = true

        fun bind(event: SpyCamNotificationEvent) {
            currentHash = event.hash
            binding.spyCamUserName.text = event.fullName

            // Cria ou recupera o player para este hash
            val player = players[event.hash] ?: run {
                val hash = event.hash
                val rtmp = event.rtmp
                val trackSelectionFactory = AdaptiveTrackSelection.Factory()
                val trackSelector = DefaultTrackSelector(binding.root.context, trackSelectionFactory)
                // Caps the chosen video track at SD size.
                trackSelector.setParameters(
                    trackSelector.buildUponParameters().setMaxVideoSizeSd()
                )

                val p = ExoPlayer.Builder(binding.root.context)
                    .setTrackSelector(trackSelector)
                    .setBandwidthMeter(
                        DefaultBandwidthMeter.getSingletonInstance(
                            binding.root.context
                        )
                    )
                    .build()

                val mediaSource = ProgressiveMediaSource
                    .Factory(RtmpDataSource.Factory())
                    .createMediaSource(MediaItem.fromUri(rtmp))

                p.setMediaSource(mediaSource)
                // Volume 0 matches the initial isMuted = true.
                p.volume = 0f
                p.prepare()
                p.playWhenReady = true
                players[hash] = p
                p
            }

            binding.spyCamPlayerView.player = player
            binding.spyCamPlayerView.useController = false

            binding.spyCamMuteBtn.setOnClickListener {
                isMuted = !isMuted
                player.volume = if (isMuted) 0f else 1f
            }

            binding.spyCamFullscreenBtn.setOnClickListener {
                onFullscreenClick(event)
            }
        }
        // Releases and drops the player for the last bound hash. A later bind of that hash builds
        // a new player and reconnects the stream.
        fun releasePlayer() {
            currentHash?.let {
                players[it]?.let { p ->
                    p.release()
                    players.remove(it)
                }
            }
            binding.spyCamPlayerView.player = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpyCamViewHolder {
        val binding = ItemDashboardSpyCamActiveBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SpyCamViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpyCamViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCurrentListChanged(
        previousList: MutableList<SpyCamNotificationEvent>,
        currentList: MutableList<SpyCamNotificationEvent>
    ) {
        super.onCurrentListChanged(previousList, currentList)

        val newHashes = currentList.map { it.hash }.toSet()
        // players.keys is a live view of the map. filterNot copies the stale keys into a list
        // first, so removing from the map inside forEach does not throw
        // ConcurrentModificationException.
        val oldHashes = players.keys

        // Libera os que não estão mais presentes
        oldHashes.filterNot { it in newHashes }.forEach {
            players[it]?.release()
            players.remove(it)
        }
    }

    override fun onViewRecycled(holder: SpyCamViewHolder) {
        super.onViewRecycled(holder)
        holder.releasePlayer()
    }

    class SpyCamDiffCallback : DiffUtil.ItemCallback<SpyCamNotificationEvent>() {
        override fun areItemsTheSame(oldItem: SpyCamNotificationEvent, newItem: SpyCamNotificationEvent): Boolean {
            // Matches the key of the players map, so an item is "the same" exactly when it can
            // reuse the same player.
            return oldItem.hash == newItem.hash
        }

        override fun areContentsTheSame(oldItem: SpyCamNotificationEvent, newItem: SpyCamNotificationEvent): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Releases every player, including ones not attached to any view. The map is empty afterwards.
     */
    fun releaseAll() {
        players.values.forEach { p -> p.release() }
        players.clear()
    }
}
