/*
 * Shows one zone alert passed in the fragment arguments: its title and icon from the alert type,
 * its address from the stored geodata, the distance from the current location, its author and, for
 * non-SOS alerts, server-loaded audio, photo, description and comments with like, dislike and
 * comment actions. onViewCreated reads the arguments and then starts two coroutines: one fills the
 * header, and the other loads the details before it wires the buttons. The counters, the evaluated
 * flag and alertDetails are shared state, and every change to them is followed by refreshCounts or
 * updateAlertActionState so that the views follow it. ctx and zoneAlert must be set before any
 * coroutine, audioPath or refreshAlertDetails reads them. onDestroy releases the audio player and
 * posts ZoneViewerClosedEvent.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.BuildConfig
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.ZoneViewerClosedEvent
import io.cynolin.android.app.data.repository.GroupPartnerRepository
import io.cynolin.android.app.databinding.ZoneAlertViewerFragmentBinding
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.model.dto.ZoneAlertCommentDTO
import io.cynolin.android.app.model.dto.ZoneAlertFullResponseDTO
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.util.JsonUtils
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin

class ZoneAlertViewerFragment : androidx.fragment.app.Fragment() {

    /**
     * Each use case and the repository is resolved from Koin when it is first read, not when the
     * fragment is constructed.
     */
    private val avatarUseCase: AvatarUseCase by lazy { getKoin().get() }
    internal val partnerUseCase: PartnerUseCase by lazy { getKoin().get() }
    private val groupPartnerRepository: GroupPartnerRepository by lazy { getKoin().get() }
    internal val zoneAlertUseCase: ZoneAlertUseCase by lazy { getKoin().get() }
    private val locationUseCase: LocationUseCase by lazy { getKoin().get() }
    internal val profileUseCase: ProfileUseCase by lazy { getKoin().get() }

    private val eventBus: EventBus = EventBus.getDefault()

    /**
     * Both lateinit fields are assigned in onCreateView and onViewCreated, so reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var ctx: Context
    internal lateinit var binding: ZoneAlertViewerFragmentBinding

    /**
     * The file the alert's Base64 audio is written to before it is played.
     */
    internal val audioPath: Lazy<String> = lazy {
        // The path has a fixed name under the cache directory, so each playback in this fragment
        // reuses the same file.
        File(ctx.cacheDir, "geo_alert_audio").path
    }

    private val imageUrl: String by lazy {
        val serverAddress = if (BuildConfig.DEBUG) {
            "http://127.0.0.1:5001/api/app"
        } else {
            "https://api.app.example/api/app"
        }
        "${serverAddress}/geo-alert/image"
    }


    /**
     * This is read from the "zoneAlert" parcelable argument in onViewCreated.
     */
    internal lateinit var zoneAlert: ZoneAlert
    /**
     * The player is created on first play by prepareAudio and released in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The flag becomes true after a successful like or dislike, and the server's isEvaluated can
     * replace it. It is one of three inputs that disable the buttons.
     */
    private var evaluated: Boolean = false
    /**
     * The counters start from the alert's own like and dislike values and only change by local
     * increments. The details reload never resets them.
     */
    private var likeCount: Int = 0
    private var dislikeCount: Int = 0
    internal var alertDetails: ZoneAlertFullResponseDTO? = null
    /**
     * authorNames has an entry for every comment author uid, with a placeholder name when no
     * partner is found. commentPartners only holds the uids whose partner was found.
     */
    private var authorNames: Map<String, String> = emptyMap()
    private var commentPartners: Map<String, Partner> = emptyMap()
    private var closeAfterEvaluation: Boolean = false

    /**
     * This is lazy because the adapter needs the use cases. A like or dislike of a row's comment is
     * routed to sendComment.
     */
    private val commentAdapter by lazy {
        ZoneAlertCommentAdapter(avatarUseCase, { comment, action ->
            sendComment(comment, action)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's own layoutInflater is used, and the root is not attached here because the
        // fragment manager attaches the returned view.
        binding = ZoneAlertViewerFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player's native resources are freed, and the field is cleared so that the released
        // player is not used again.
        mediaPlayer?.release()
        mediaPlayer = null
        eventBus.post(ZoneViewerClosedEvent())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The try only catches failures that happen synchronously during setup, such as the !! on
        // a missing argument. Exceptions thrown later inside the launched coroutines do not reach
        // this catch.
        try {

            ctx = requireContext()

            binding.commentsRecyclerView.layoutManager = LinearLayoutManager(ctx)
            binding.commentsRecyclerView.adapter = commentAdapter

            // With no arguments at all, zoneAlert stays unset, so the read below throws and the
            // catch ends setup with the views unfilled.
            arguments?.let {
                zoneAlert = it.getParcelable("zoneAlert")!!
                // getBoolean gives false when the key is absent.
                closeAfterEvaluation = it.getBoolean("closeAfterEvaluation")

            }

            likeCount = zoneAlert.like
            dislikeCount = zoneAlert.dislike
            refreshCounts()

            lifecycleScope.launch(Dispatchers.Main) {

                // SOS alerts skip the type lookup, and every other type is fetched on the IO
                // dispatcher.
                val alertType = if (zoneAlert.type.equals("sos", ignoreCase = true)) {
                    null
                } else {
                    withContext(Dispatchers.IO) { zoneAlertUseCase.getAlertType(zoneAlert.type) }
                }
                // This first pass runs before alertDetails exists, so only ownership,
                // zoneAlert.evaluated and the local flag decide the button state.
                // refreshAlertDetails applies it again once the server answers.
                updateAlertActionState()

                if (zoneAlert.type.equals("sos", ignoreCase = true)) {
                    binding.alertTitle.text = getString(R.string.sos_alert_title)
                    binding.alertImage.setImageResource(R.drawable.medical)
                } else if (alertType != null) {
                    // Portuguese locales get the PT name, and every other language, English
                    // included, gets the EN name.
                    val language = Locale.getDefault().language
                    if (language == "pt") {
                        binding.alertTitle.text = alertType.displayNamePT
                    } else if (language == "en") {
                        binding.alertTitle.text = alertType.displayNameEN
                    } else {
                        binding.alertTitle.text = alertType.displayNameEN
                    }
                    // The icon string is split on commas and the piece at index 1 is
                    // Base64-decoded. For "head,BODY" that piece is "BODY".
                    val iconBytes: ByteArray =
                        Base64.decode(alertType.alertIcon.split(",")[1], Base64.DEFAULT)
                    // decodeByteArray returns null for bytes it cannot read as an image, and
                    // setImageBitmap(null) then leaves the view empty.
                    val decodedBitmap =
                        BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.size)
                    binding.alertImage.setImageBitmap(decodedBitmap)
                }
                with(binding.alertAddress) {
                    try {
                        // Any parse failure falls through to the catch, which shows the raw
                        // coordinates instead.
                        val geoLocation: GeocodeDTO? =
                            JsonUtils.json.decodeFromString(GeocodeDTO.serializer(), zoneAlert.geodata)
                        val displayName = geoLocation?.displayName
                        if (displayName != null) {
                            // When the first part is a number it is moved after the second part.
                            // "12, Main Street, City" becomes "Main Street, 12", while "Main
                            // Street, City" becomes just "Main Street".
                            val arr = displayName.normalizeText().split(",")
                            this.text = if (isNumeric(arr[0]) && arr.size > 1) {
                                arr[1].trim() + ", " + arr[0].trim()
                            } else {
                                arr[0].trim()
                            }
                        }
                    } catch (e: Exception) {
                        this.text = "${zoneAlert.latitude}, ${zoneAlert.longitude}"
                    }
                }
                printDistance(zoneAlert.latitude, zoneAlert.longitude)
            }

            // The button listeners are attached only after refreshAlertDetails returns, so an
            // exception there leaves the like, dislike and send buttons without handlers.
            lifecycleScope.launch {


                refreshAlertDetails()

                binding.likeActionButton.setOnClickListener {
                    lifecycleScope.launch {
                        try {
                            evaluateAlert(zoneAlert.id, "like")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                binding.dislikeActionBtn.setOnClickListener {
                    lifecycleScope.launch {
                        try {
                            evaluateAlert(zoneAlert.id, "dislike")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                binding.sendCommentButton.setOnClickListener {
                    // The input is trimmed, and a blank result sends nothing and leaves the button
                    // enabled.
                    val comment = binding.commentInput.text?.toString()?.trim().orEmpty()
                    if (comment.isBlank()) {
                        return@setOnClickListener
                    }

                    // The button stays disabled while the post is in flight, and it is enabled
                    // again whether or not the post succeeds.
                    binding.sendCommentButton.isEnabled = false

                    lifecycleScope.launch(Dispatchers.IO) {
                        val posted = zoneAlertUseCase.postComment(zoneAlert.id, comment)
                        withContext(Dispatchers.Main) {
                            binding.sendCommentButton.isEnabled = true
                            if (posted) {
                                binding.commentInput.setText("")
                                requireActivity().showMessage(getString(R.string.dialog_alert_viewer_comment_sent), false)
                                // The details are reloaded so that the new comment appears in the
                                // list.
                                lifecycleScope.launch(Dispatchers.IO) { refreshAlertDetails() }
                            } else {
                                requireActivity().showMessage(getString(R.string.dialog_alert_viewer_comment_failed), false)
                            }
                        }
                    }
                }

                // An alert with no author uid shows neither the name nor the avatar.
                if (zoneAlert.uid.isNullOrBlank()) {
                    binding.partnerName.visibility = View.GONE
                    binding.avatarPhoto.visibility = View.GONE
                } else {
                    withContext(Dispatchers.IO) {
                        try {
                            val isSos = isSosAlert()
                            val isInGroup =
                                groupPartnerRepository.isPartnerInGroup(zoneAlert.uid)
                            // For an SOS alert the author is shown only when that partner is in
                            // the user's group.
                            if (isSos && !isInGroup) {
                                withContext(Dispatchers.Main) {
                                    binding.partnerName.visibility = View.GONE
                                    binding.avatarPhoto.visibility = View.GONE
                                }
                                return@withContext
                            }

                            val partner = partnerUseCase.getPartner(zoneAlert.uid)
                            if (partner != null) {
                                withContext(Dispatchers.Main) {
                                    binding.partnerName.text = partner.fullName
                                    binding.partnerName.visibility = View.VISIBLE
                                    binding.avatarPhoto.visibility = View.VISIBLE
                                }
                                // The avatar is loaded only after the name has been set and the
                                // avatar view made visible.
                                avatarUseCase.loadAvatarAsync(
                                    partner.avatarHash,
                                    binding.avatarPhoto
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Shows or hides the audio button, the photo button and the description according to what the
     * server returned in alertDetails. Both buttons use ZoneAlertClickListener3 with this fragment
     * and a different integer.
     */
    private fun bindAlertResources() {
        if (alertDetails?.audio != null) {
            binding.audioPlay.visibility = View.VISIBLE
            // writes the alert's audio to the audio file and plays it
            binding.audioPlay.setOnClickListener(ZoneAlertClickListener3(this, 0))
        } else {
            binding.audioPlay.visibility = View.GONE
        }

        if (alertDetails?.photo != null) {
            try {
                binding.viewImage.visibility = View.VISIBLE
                binding.viewImage.setOnClickListener(ZoneAlertClickListener3(this, 1))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.viewImage.visibility = View.GONE
        }

        val description = alertDetails?.description
        if (description != null) {
            binding.description.text = description
            binding.description.visibility = View.VISIBLE
        } else {
            // The text is cleared so that a reload without a description leaves no stale text
            // behind.
            binding.description.text = ""
            binding.description.visibility = View.GONE
        }

    }

    /**
     * The adapter's uid, names and partners are set before submitList, so the rows bound for this
     * list see the current maps.
     */
    private fun bindComments() {
        val currentUserUid = profileUseCase.getProfileSync()?.uid
        commentAdapter.myUid = currentUserUid
        commentAdapter.authorNames = authorNames
        commentAdapter.commentPartners = commentPartners

        val comments = alertDetails?.comments ?: emptyList()
        commentAdapter.submitList(comments)
        binding.emptyComments.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE

        if (comments.isNotEmpty()) {
            // With three comments, for example, the title comes from the count format string with
            // 3.
            binding.commentsTitle.text =
                getString(R.string.dialog_alert_viewer_comments_title_count, comments.size)
        } else {
            binding.commentsTitle.text =
                getString(R.string.dialog_alert_viewer_comments_title)
        }
    }

    private fun refreshCounts() {
        binding.alertLikeCount.text = likeCount.toString()
        binding.alertDislikeCount.text = dislikeCount.toString()
    }

    /**
     * Both buttons are disabled first. On success the matching counter goes up by exactly one and
     * evaluated becomes true, so the buttons stay off; on failure or an exception the buttons are
     * enabled again. Any action other than "like" counts as a dislike.
     */
    internal suspend fun evaluateAlert(alertId: String, action: String) {
        withContext(Dispatchers.Main) { disableButton() }

        val success = withContext(Dispatchers.IO) {
            try {
                zoneAlertUseCase.evaluateAlert(alertId, action)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        withContext(Dispatchers.Main) {
            if (success) {
                evaluated = true
                if (action == "like") {
                    likeCount++
                } else {
                    dislikeCount++
                }
                refreshCounts()
                updateAlertActionState()
                binding.likeActionButton.isEnabled = false
                binding.dislikeActionBtn.isEnabled = false
            } else {
                enableButton()
            }
        }
    }

    /**
     * SOS alerts return before any fetch. Other alerts are loaded from the server by id.
     */
    internal suspend fun refreshAlertDetails() {
        // An SOS alert hides every rating and comment view and never contacts the server for
        // details.
        if (isSosAlert()) {
            withContext(Dispatchers.Main) {
                binding.alertLikeCount.visibility = View.GONE
                binding.alertDislikeCount.visibility = View.GONE
                binding.likeActionButton.visibility = View.GONE
                binding.dislikeActionBtn.visibility = View.GONE
                binding.commentInput.visibility = View.GONE
                binding.sendCommentButton.visibility = View.GONE
                binding.commentsTitle.visibility = View.GONE
                binding.commentsRecyclerView.visibility = View.GONE
            }
            return
        }

        // A null response leaves an empty author list, so the binds below hide the audio, photo
        // and description and show the empty-comments message.
        alertDetails = withContext(Dispatchers.IO) {
            zoneAlertUseCase.getAlertResourcesFromServer(zoneAlert.id)
        }

        // Comments without a uid are skipped. A repeated uid becomes a single key in both maps.
        val names = alertDetails?.comments
            ?.mapNotNull { it.uid?.toString() }
            .orEmpty()

        authorNames = withContext(Dispatchers.IO) {
            names.associateWith { uid ->
                partnerUseCase.getPartner(uid)?.fullName
                    ?: ctx.getString(R.string.dialog_alert_viewer_unknown_partner)
            }
        }
        commentPartners = withContext(Dispatchers.IO) {
            names.mapNotNull { uid ->
                partnerUseCase.getPartner(uid)?.let { uid to it }
            }.toMap()
        }

        withContext(Dispatchers.Main) {
            // A non-null isEvaluated replaces the local flag, and a null one leaves it as it was.
            alertDetails?.isEvaluated?.let {
                evaluated = it
                updateAlertActionState()
            }

            bindAlertResources()
            bindComments()
        }
    }

    private fun isSosAlert(): Boolean {
        return zoneAlert.type.equals("sos", ignoreCase = true)
    }

    /**
     * Ratings are off for SOS alerts. Otherwise the buttons are disabled when the user wrote the
     * alert or when any of zoneAlert.evaluated, the server's isEvaluated or the local flag says
     * the alert was already rated.
     */
    private fun updateAlertActionState() {
        if (isSosAlert()) {
            binding.likeActionButton.visibility = View.GONE
            binding.dislikeActionBtn.visibility = View.GONE
            binding.alertLikeCount.visibility = View.GONE
            binding.alertDislikeCount.visibility = View.GONE
            binding.commentInput.visibility = View.GONE
            binding.sendCommentButton.visibility = View.GONE
            binding.commentsTitle.visibility = View.GONE
            binding.commentsRecyclerView.visibility = View.GONE
            return
        }

        binding.likeActionButton.visibility = View.VISIBLE
        binding.dislikeActionBtn.visibility = View.VISIBLE
        binding.alertLikeCount.visibility = View.VISIBLE
        binding.alertDislikeCount.visibility = View.VISIBLE

        // If both the alert uid and the profile, or its uid, are null, null == null is true and
        // the alert counts as the user's own.
        val isOwnAlert = zoneAlert.uid == profileUseCase.getProfileSync()?.uid
        val alreadyEvaluated = zoneAlert.evaluated || alertDetails?.isEvaluated == true || evaluated
        val shouldDisable = isOwnAlert || alreadyEvaluated
        binding.dislikeActionBtn.isEnabled = !shouldDisable
        binding.likeActionButton.isEnabled = !shouldDisable
    }

    /**
     * For example, 180 degrees gives π and 90 gives π/2.
     */
    private fun toRadians(degrees: Double): Double {
        return (degrees * Math.PI) / 180
    }

    /**
     * The label stays hidden until a distance has been computed, so an exception below, or no
     * known position, leaves it hidden.
     */
    private fun printDistance(destLatitude: Double, destLongitude: Double) {

        binding.alertDistance.visibility = View.GONE

        // With no known position the method returns and the label stays hidden.
        val currentLocation = locationUseCase.get() ?: return
        val latitude = currentLocation.latitude
        val longitude = currentLocation.longitude
        val earthRadius = 3959.0 // Radius of the Earth in miles
        // Spherical law of cosines for the central angle
        val c = acos(
            sin(toRadians(latitude)) * sin(toRadians(destLatitude)) +
                cos(toRadians(latitude)) * cos(toRadians(destLatitude)) *
                cos(toRadians(destLongitude) - toRadians(longitude))
        )
        // Miles are converted to kilometres with 1.60934 and then to metres with 1000. A central
        // angle of 0.001 rad gives 3.959 mi, which is about 6371 m and is shown as "6KM"; 850.7 m
        // is shown as "850M".
        val d = earthRadius * c * 1.60934 * 1000.0

        val distance = if (d >= 1000.0) {
            "${floor(d / 1000.0).toInt()}KM"
        } else {
            "${floor(d).toInt()}M"
        }

        binding.alertDistance.text = getString(R.string.distance, distance)
        binding.alertDistance.visibility = View.VISIBLE
    }

    /**
     * The string must be a whole signed decimal number: "12" and "-3.5" match, while "12a", "3."
     * and "" do not.
     */
    fun isNumeric(toCheck: String): Boolean {
        val regex = "-?[0-9]+(\\.[0-9]+)?".toRegex()
        return toCheck.matches(regex)
    }

    private fun enableButton() {
        binding.likeActionButton.isEnabled = true
        binding.dislikeActionBtn.isEnabled = true
    }

    private fun disableButton() {
        binding.likeActionButton.isEnabled = false
        binding.dislikeActionBtn.isEnabled = false
    }

    /**
     * The player is created on first use and kept in mediaPlayer; a kept player is reset before
     * it is given the data source again. prepare() blocks until the stream at audioPath is ready,
     * and an IOException reaches the click handler.
     */
    @Throws(IOException::class)
    internal fun prepareAudio() {
        // A kept player is reset, because setDataSource is only allowed on a player in its idle
        // state.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.reset()
        }
        mediaPlayer?.setDataSource(audioPath.value)
        mediaPlayer?.prepare()
        mediaPlayer?.setOnPreparedListener {
            mediaPlayer?.start()
        }

        mediaPlayer?.setOnCompletionListener {
            binding.audioPlay.visibility = View.VISIBLE
        }

    }

    /**
     * Comments without an id are ignored. The comment is liked or disliked (action), and on
     * success the list is then reloaded from the server.
     */
    private fun sendComment(comment: ZoneAlertCommentDTO, action: String) {
        // The comment row is marked pending until the server answers, and the mark is cleared
        // whatever the result. Only a successful evaluation reloads the details.
        val commentId = comment.id ?: return
        commentAdapter.setPending(commentId, true)

        lifecycleScope.launch(Dispatchers.IO) {
            val result = zoneAlertUseCase.evaluateComment(zoneAlert.id, commentId, action)
            withContext(Dispatchers.Main) {
                commentAdapter.setPending(commentId, false)
                if (result) {
                    lifecycleScope.launch(Dispatchers.IO) { refreshAlertDetails() }
                }
            }
        }
    }

}
