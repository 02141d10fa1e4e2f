package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.rtmp.RtmpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.SpyCameraViewerFragmentLayoutBinding
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The live camera of a member, inside SpyCameraViewerActivity: plays the member's RTMP stream
 * (argument "rtmp") and shows who streams (arguments "uid", "gid"). The avatar, the name or the
 * panel open the member's profile; back leaves through the activity's back handling. A stream that
 * can't be played is reported.
 */
class CameraViewerFragment : Fragment() {
    private val groupPartnerUseCase: GroupPartnerUseCase by inject()
    private var binding: SpyCameraViewerFragmentLayoutBinding? = null
    private var player: ExoPlayer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = SpyCameraViewerFragmentLayoutBinding.inflate(inflater, container, false)
        viewBinding.lifecycleOwner = viewLifecycleOwner
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding ?: return
        viewBinding.back.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        val openProfile = View.OnClickListener { (activity as? SpyCameraViewerActivity)?.showProfile() }
        viewBinding.profile.setOnClickListener(openProfile)
        viewBinding.username.setOnClickListener(openProfile)
        viewBinding.panel.setOnClickListener(openProfile)

        val uid = arguments?.getString("uid")
        val gid = arguments?.getString("gid")
        if (uid != null && gid != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                binding?.groupPartnerPresentation = groupPartnerUseCase.getUniqueGroupPartnerPresentationAsync(uid, gid)
            }
        }
        play(arguments?.getString("rtmp") ?: "")
    }

    private fun play(rtmp: String) {
        val exoPlayer = ExoPlayer.Builder(requireContext()).build()
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                context?.showMessage(getString(R.string.media_toast_error), true)
            }
        })
        exoPlayer.setMediaSource(
            ProgressiveMediaSource.Factory(RtmpDataSource.Factory()).createMediaSource(MediaItem.fromUri(rtmp))
        )
        binding?.playerView?.player = exoPlayer
        exoPlayer.prepare()
        exoPlayer.playWhenReady = true
        player = exoPlayer
    }

    override fun onDestroyView() {
        binding?.playerView?.player = null
        player?.release()
        player = null
        binding = null
        super.onDestroyView()
    }
}
