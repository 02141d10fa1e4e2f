/*
 * Shows one zone alert passed in the fragment arguments under the key "zoneAlert": a map centred
 * on it, its author, its distance from the user, like and dislike reactions, its audio,
 * description and photo, and a list of comments that can be posted to and evaluated. onCreateView
 * creates the binding, and onViewCreated then sets ctx and zoneAlert. Nothing else reads those
 * fields before that point. Coroutines fetch the full alert from the server through
 * zoneAlertUseCase and resolve the comment authors on IO, then bind everything on the main thread.
 * Click handlers and evaluateAlert share the like counts, localAlertEvaluated and
 * zoneAlertFullResponse. The MapView receives every lifecycle callback forwarded from the
 * fragment.
 */
package io.cynolin.android.app.presentation.zoneAlertDetailFragment

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.R
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.databinding.FragmentZoneAlertDetailBinding
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.model.dto.ZoneAlertCommentDTO
import io.cynolin.android.app.model.dto.ZoneAlertFullResponseDTO
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import io.cynolin.android.app.model.Partner
import java.io.File
import unnamed.ClickDispatcher
import unnamed.CommentSorter
import unnamed.PartnerUseCase
import unnamed.ZoneAlertCommentAdapter
import unnamed.ZoneAlertDetailClickListener
import unnamed.ZoneAlertUseCase
import unnamed.updateZoneAlertDetail

class ZoneAlertDetailFragment : Fragment() {

    internal lateinit var binding: FragmentZoneAlertDetailBinding
    internal lateinit var ctx: Context
    /**
     * Set in onViewCreated from the arguments. Every later method reads it, so none of them may
     * run if that read fails.
     */
    internal lateinit var zoneAlert: ZoneAlert

    /**
     * Replaced on each loadAlertData call, and null until the first load finishes. Its resources
     * and comments drive bindAlertResources and bindComments.
     */
    internal var zoneAlertFullResponse: ZoneAlertFullResponseDTO? = null
    /**
     * Set to true when a like or dislike is clicked and back to false only when the server rejects
     * the evaluation. updateAlertActionState ORs it with zoneAlert.evaluated to disable both
     * buttons.
     */
    private var localAlertEvaluated: Boolean = false

    /**
     * Display counts seeded from zoneAlert in setupActionButtons and then changed only locally:
     * raised on click and lowered again on a failed evaluation.
     */
    private var likeCount: Int = 0
    private var dislikeCount: Int = 0

    private val avatarUseCase: AvatarUseCase by inject()
    internal val partnerUseCase: PartnerUseCase by inject()
    private val groupPartnerRepository: GroupPartnerRepository by inject()
    internal val zoneAlertUseCase: ZoneAlertUseCase by inject()
    private val locationUseCase: LocationUseCase by inject()
    internal val profileUseCase: ProfileUseCase by inject()
    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Filled by loadAlertData from the comment uids and handed to the adapter in bindComments. An
     * empty map means no comments have loaded yet.
     */
    private var authorNames: Map<String, String> = emptyMap()
    private var commentPartners: Map<String, Partner> = emptyMap()
    /**
     * Built on first access, which is setupCommentsList. Its item actions route to sendComment.
     */
    internal val commentsAdapter: ZoneAlertCommentAdapter by lazy {
        ZoneAlertCommentAdapter(
            avatarUseCase,
            onItemAction = { comment, action -> sendComment(comment, action) },
        )
    }

    internal var mediaPlayer: MediaPlayer? = null
    /**
     * Read by prepareAudio to decide whether the player must be recreated or can simply be reset.
     * It is set to false again when playback completes.
     */
    internal var isAudioPlaying: Boolean = false

    /**
     * The same file is used for every alert: the alert's Base64 audio is written there and played.
     */
    internal val audioPath: Lazy<String> = lazy {
        // Reads ctx, so the first access must come after onViewCreated has assigned it.
        File(ctx.cacheDir, "zone_alert_audio").path
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Initialises MapLibre before the layout holding the MapView is inflated.
        MapLibre.getInstance(requireActivity())
        binding = FragmentZoneAlertDetailBinding.inflate(inflater, container, false)
        // The MapView gets each Fragment lifecycle call forwarded to it, starting here and ending
        // in onDestroyView.
        binding.mapView.onCreate(savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            ctx = requireContext()
            arguments?.let {
                // This return leaves onViewCreated entirely, so without a parcelable alert no
                // buttons, list or loading are set up.
                zoneAlert = it.getParcelable<ZoneAlert>("zoneAlert") ?: return
                binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }

                setupCommentsList()
                setupActionButtons()

                // Both steps run in order in one coroutine, so the header is filled before the
                // server load starts. loadAuthorData runs independently in its own coroutine.
                lifecycleScope.launch(Dispatchers.Main) {
                    // title, icon, address and time of the alert, then its distance
                    updateZoneAlertDetail()
                    loadAlertData(false)
                }

                lifecycleScope.launch { loadAuthorData() }

                // Coordinates of exactly (0, 0) are treated as having no location, and the map
                // camera is left where it is.
                if (zoneAlert.latitude != 0.0 || zoneAlert.longitude != 0.0) {
                    binding.mapView.getMapAsync { map ->
                        map.moveCamera(
                            CameraUpdateFactory.newLatLng(LatLng(zoneAlert.latitude, zoneAlert.longitude)),
                        )
                    }
                }

                startPulseAnimation()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        // Restarts the pulse on every resume, including just after the first start from
        // onViewCreated.
        startPulseAnimation()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        // The MapView is destroyed before super.onDestroyView, while the binding still refers to
        // the view.
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is released with the fragment rather than the view, so audio can outlive a
        // destroyed view until onDestroy.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    internal fun isSOSAlert(): Boolean = zoneAlert.type.equals("sos", ignoreCase = true)

    /**
     * Accepts an optional minus sign, digits and an optional decimal part: "42" and "-3.5" match,
     * while "", "1e5" and "3." do not.
     */
    internal fun isNumeric(value: String): Boolean =
        Pattern.compile("-?[0-9]+(\\.[0-9]+)?").matcher(value).matches()

    private fun loadAuthorData() {
        val uid = zoneAlert.uid

        // Without an author uid the name and avatar are hidden and no lookup is made.
        if (uid == null || uid.isBlank()) {
            binding.partnerName.visibility = View.GONE
            binding.avatarPhoto.visibility = View.GONE
            return
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                val authorUid = zoneAlert.uid.orEmpty()
                // Only numeric uids are looked up. Any other uid leaves author null, so the name
                // text and the avatar bitmap are both set to null.
                val author = if (isNumeric(authorUid)) partnerUseCase.getPartner(authorUid) else null
                val authorName = author?.fullName
                val avatar = author?.let { avatarUseCase.loadAvatarAsync(it.avatarHash).bitmap }

                withContext(Dispatchers.Main) {
                    binding.partnerName.text = authorName
                    binding.avatarPhoto.setImageBitmap(avatar)
                }
            }
        }
    }

    /**
     * Hides the label, works out the distance from the last location given by locationUseCase,
     * then shows the label again. With no location it shows "0 m".
     */
    internal fun printDistance(
        lat: Double,
        lng: Double,
    ) {
        binding.alertDistance.visibility = View.GONE

        val currentLocation = locationUseCase.get()
        val distance: String =
            if (currentLocation == null) {
                "0 m"
            } else {
                val results = FloatArray(1)

                android.location.Location.distanceBetween(
                    currentLocation.latitude,
                    currentLocation.longitude,
                    lat,
                    lng,
                    results,
                )

                val distanceInMeters = results[0]

                // For example, 1234.5 m gives "1.2 km" and 850.7 m gives "850 m", because toInt
                // truncates. The decimal separator follows the device locale.
                if (distanceInMeters >= 1000f) {
                    String.format(Locale.getDefault(), "%.1f km", distanceInMeters / 1000.0)
                } else {
                    String.format(Locale.getDefault(), "%d m", distanceInMeters.toInt())
                }
            }

        binding.alertDistance.text = getString(R.string.alert_distance, distance)
        binding.alertDistance.visibility = View.VISIBLE
    }

    /**
     * SOS alerts hide every reaction control and their parent. Other alerts show the counts, and
     * the buttons are enabled only for an alert that is not the user's own and not yet evaluated.
     */
    internal fun updateAlertActionState() {
        if (zoneAlert.type.equals("sos", ignoreCase = true)) {
            binding.like.visibility = View.GONE
            binding.dislike.visibility = View.GONE
            binding.alertLikeCount.visibility = View.GONE
            binding.alertDislikeCount.visibility = View.GONE
            val likeParent = binding.alertLikeCount.parent
            if (likeParent is View) likeParent.visibility = View.GONE
            return
        }

        binding.alertLikeCount.visibility = View.VISIBLE
        binding.alertDislikeCount.visibility = View.VISIBLE
        val likeParent = binding.alertLikeCount.parent
        if (likeParent is View) likeParent.visibility = View.VISIBLE

        Log.d(
            "ZoneAlertDetailFragment",
            "zoneAlert.evaluated = ${zoneAlert.evaluated}, zoneAlertFullResponse.isEvaluated = ${zoneAlertFullResponse?.isEvaluated}, localAlertEvaluated = $localAlertEvaluated",
        )

        // If both the alert uid and the profile uid are null, they compare equal and the alert
        // counts as the user's own.
        val isOwnAlert = zoneAlert.uid == profileUseCase.getProfileSync()?.uid
        // zoneAlertFullResponse.isEvaluated is only logged and plays no part in this decision.
        val isEvaluated = zoneAlert.evaluated || localAlertEvaluated

        Log.d(
            "ZoneAlertDetailFragment",
            "isOwnAlert: $isOwnAlert, isEvaluated: $isEvaluated",
        )

        // Reactions are only possible on others' alerts that were not evaluated yet
        binding.dislike.isEnabled = !isOwnAlert && !isEvaluated
        binding.like.isEnabled = !isOwnAlert && !isEvaluated

        Log.d(
            "ZoneAlertDetailFragment",
            "dislike.isEnabled = ${binding.dislike.isEnabled}, like.isEnabled = ${binding.like.isEnabled}",
        )
    }

    /**
     * Called from an IO coroutine after a click has already raised the count and set
     * localAlertEvaluated. Each UI step switches to Main, and the server call stays on IO.
     */
    internal suspend fun evaluateAlert(alertId: String, type: String) {
        Log.d("ZoneAlertDetailFragment", "evaluating alert $alertId with type $type")

        // Runs before the server call, so the buttons stay disabled while the request is in
        // flight.
        withContext(Dispatchers.Main) { updateAlertActionState() }

        val evaluated: Boolean = withContext(Dispatchers.IO) { zoneAlertUseCase.evaluateAlert(alertId, type) }

        withContext(Dispatchers.Main) {
            if (!evaluated) {
                // Roll back the optimistic count update
                localAlertEvaluated = false
                // "like" always comes from the like button, and anything else from the dislike
                // button, so this undoes exactly the one increment made on click.
                if (type == "like") likeCount -= 1 else dislikeCount -= 1
                updateLikeCounts()
            }
            updateAlertActionState()
        }
    }

    /**
     * When isPendingEvaluation is true the shimmer is skipped and the current list stays visible
     * during the reload; the post-comment and comment-evaluation paths use this. Callers may be on
     * any dispatcher, since each step switches context itself.
     */
    internal suspend fun loadAlertData(isPendingEvaluation: Boolean) {
        if (!isPendingEvaluation) {
            withContext(Dispatchers.Main) {
                binding.commentsShimmer.startShimmer()
                binding.commentsShimmer.visibility = View.VISIBLE
                binding.commentsRecyclerView.visibility = View.GONE
            }
        }

        zoneAlertFullResponse = withContext(Dispatchers.IO) { zoneAlertUseCase.getAlertResourcesFromServer(zoneAlert.id) }

        // Comments without a uid are dropped here, so their authors get no entry in either map.
        val commentUids: List<String> = zoneAlertFullResponse?.comments?.mapNotNull {
            it.uid?.toString()
        } ?: emptyList()

        authorNames = withContext(Dispatchers.IO) { partnerUseCase.resolveNamesByUid(commentUids) }
        commentPartners = withContext(Dispatchers.IO) {
            // getPartner is called once per uid in the list, so repeated commenters are looked up
            // repeatedly. toMap keeps one entry per uid, and uids with no partner are left out.
            commentUids.mapNotNull { uid -> partnerUseCase.getPartner(uid)?.let { uid to it } }.toMap()
        }

        withContext(Dispatchers.Main) {
            // Runs after both maps are ready, so bindComments hands the adapter complete author
            // data.
            updateAlertActionState()
            bindAlertResources()
            bindComments()
        }
    }

    private fun setupCommentsList() {
        binding.commentsRecyclerView.layoutManager = LinearLayoutManager(ctx)
        binding.commentsRecyclerView.adapter = commentsAdapter
    }

    private fun setupActionButtons() {
        likeCount = zoneAlert.like
        dislikeCount = zoneAlert.dislike
        updateLikeCounts()

        binding.like.setOnClickListener {
            // Ignores taps once the buttons have been disabled by an earlier click or by
            // updateAlertActionState.
            if (binding.like.isEnabled.not()) return@setOnClickListener
            if (isSOSAlert()) return@setOnClickListener

            // Optimistic update: the flag, the disabled buttons and the incremented count are
            // applied before the server answers. evaluateAlert undoes the count and the flag on
            // failure.
            localAlertEvaluated = true
            binding.like.isEnabled = false
            binding.dislike.isEnabled = false

            likeCount += 1
            updateLikeCounts()

            lifecycleScope.launch(Dispatchers.IO) { evaluateAlert(zoneAlert.id, "like") }
        }
        binding.dislike.setOnClickListener {
            if (binding.dislike.isEnabled.not()) return@setOnClickListener

            localAlertEvaluated = true
            binding.like.isEnabled = false
            binding.dislike.isEnabled = false

            dislikeCount += 1
            updateLikeCounts()

            lifecycleScope.launch(Dispatchers.IO) { evaluateAlert(zoneAlert.id, "dislike") }
        }
        binding.sendCommentButton.setOnClickListener {
            try {
                // The trimmed text is posted. Whitespace-only input is ignored without disabling
                // anything.
                val text = binding.commentInput.text?.trim()?.toString() ?: ""
                if (text.isEmpty()) return@setOnClickListener

                // Input and button stay disabled until the server answers. The text is cleared
                // only when the post succeeds.
                binding.commentInput.isEnabled = false
                binding.sendCommentButton.isEnabled = false

                lifecycleScope.launch(Dispatchers.IO) {
                    val received: Boolean = zoneAlertUseCase.postComment(zoneAlert.id, text)

                    withContext(Dispatchers.Main) {
                        if (received) binding.commentInput.setText("")
                        binding.commentInput.isEnabled = true
                        binding.sendCommentButton.isEnabled = true
                    }

                    // A successful post reloads without the shimmer, so the new comment appears in
                    // the refreshed list.
                    if (received) loadAlertData(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun updateLikeCounts() {
        binding.alertLikeCount.text = likeCount.toString()
        binding.alertDislikeCount.text = dislikeCount.toString()
    }

    private fun bindAlertResources() {
        Log.d("ZoneAlertDetailFragment", "binding alert resources...")

        // Each section is shown when its resource is non-null. A missing response hides all three
        // sections.
        binding.audioContainer.visibility = if (zoneAlertFullResponse?.resources?.audio != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.description.visibility = if (zoneAlertFullResponse?.resources?.description != null
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.photoContainer.visibility = if (zoneAlertFullResponse?.resources?.photo != null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        Log.d(
            "ZoneAlertDetailFragment",
            "audioContainer.isVisible = ${binding.audioContainer.isVisible}, description.isVisible = ${binding.description.isVisible}, photoContainer.isVisible = ${binding.photoContainer.isVisible}",
        )

        // plays the alert's audio, or stops it while it plays
        binding.audioPlay.setOnClickListener(ZoneAlertDetailClickListener(this, 4))

        zoneAlertFullResponse?.resources?.photo?.let { photo ->
            try {
                // Only a Base64 error or another thrown exception reaches the catch and hides the
                // photo. Bytes that are not an image make decodeByteArray return null, which is
                // passed to both views.
                val imageBytes = Base64.decode(photo, Base64.DEFAULT)
                val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

                binding.alertPhotoLarge.setImageBitmap(decodedImage)
                // The viewer shows the bitmap decoded in this bind, so it matches the large
                // preview.
                binding.photoFullscreenButton.setOnClickListener(ClickDispatcher(25, this, decodedImage))
            } catch (e: Exception) {
                e.printStackTrace()
                binding.photoContainer.visibility = View.GONE
            }
        }

        // Sets the text when there is a description. Otherwise it hides the view a second time,
        // matching the visibility set above.
        zoneAlertFullResponse?.resources?.description?.let { description ->
            binding.description.text = description
        } ?: run {
            binding.description.visibility = View.GONE
        }

        Log.d("ZoneAlertDetailFragment", "binding alert resources...done")
    }

    private fun bindComments() {
        binding.commentsShimmer.stopShimmer()
        binding.commentsShimmer.visibility = View.GONE
        binding.commentsRecyclerView.visibility = View.VISIBLE

        // The adapter receives the user's uid and both author maps before the list is submitted,
        // so the rows bind with them.
        commentsAdapter.myUid = profileUseCase.getProfileSync()?.uid
        commentsAdapter.authorNames = authorNames
        commentsAdapter.commentPartners = commentPartners

        // The sorted copy is what the adapter and the count in the title see. A missing response
        // yields an empty list and the empty-state view.
        val list = zoneAlertFullResponse?.comments?.sortedWith(CommentSorter()) ?: emptyList()
        commentsAdapter.submitList(list)

        binding.emptyComments.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        if (list.isNotEmpty()) {
            binding.commentsTitle.text = getString(R.string.comments_title_with_count, list.size)
        } else {
            binding.commentsTitle.text = getString(R.string.comments_title)
        }
    }

    private fun sendComment(comment: ZoneAlertCommentDTO, action: String) {
        // Comments without an id cannot be evaluated and are ignored.
        val commentId = comment.id ?: return

        // The comment is marked pending in the adapter while its evaluation is sent.
        commentsAdapter.setPending(commentId, true)
        lifecycleScope.launch(Dispatchers.IO) {
            val evaluated = zoneAlertUseCase.evaluateComment(zoneAlert.id, commentId, action)
            // The pending flag is cleared whether or not the evaluation succeeded.
            withContext(Dispatchers.Main) { commentsAdapter.setPending(commentId, false) }
            // reloads the comments with the new count
            if (evaluated) loadAlertData(true)
        }
    }

    private fun startPulseAnimation() {
        // A new animation is loaded on each call and replaces any one running on the aura view.
        val pulseAnim =
            AnimationUtils.loadAnimation(
                ctx,
                R.anim.pulse_animation,
            )
        binding.pulseAura.startAnimation(pulseAnim)
    }

    /**
     * Reuses an idle player by resetting it, recreates it if audio is playing, and creates one if
     * none exists. Then it loads the shared audio file synchronously with prepare().
     */
    internal fun prepareAudio() {
        mediaPlayer?.let { mp ->
            if (isAudioPlaying) {
                // Recreate the player while audio is playing
                mp.stop()
                mp.release()
                mediaPlayer = null
                mediaPlayer = MediaPlayer()
            } else {
                mp.reset()
            }
        } ?: run {
            mediaPlayer = MediaPlayer()
        }

        mediaPlayer?.apply {
            // Plays whatever was last written to the shared file at audioPath, so it must be
            // written for this alert before this call.
            setDataSource(audioPath.value)
            prepare()

            setOnPreparedListener { mp ->
                binding.audioSeekBar.max = mp.duration

                mp.start()
                isAudioPlaying = true
                binding.audioPlay.setImageResource(R.drawable.ic_pause)
            }

            // On completion the play icon, seek bar and position text return to their start state,
            // so the next tap prepares playback again.
            setOnCompletionListener { _ ->
                isAudioPlaying = false
                binding.audioPlay.setImageResource(R.drawable.ic_play)
                binding.audioSeekBar.progress = 0
                binding.audioCurrentPosition.text = "0:00"
            }
        }
    }
}
