/*
 * Shows one group's chat and plays its voice messages. The fragment gets its group id and list
 * adapter through ChatInitializer, reads groups and messages from a ChatInteractor held in its own
 * Koin scope, and plays audio through the injected MediaManager. Each event-bus event for the
 * matching group reloads the messages on the IO dispatcher, then submits them to the adapter and
 * scrolls to the newest one on the main thread. onResume refreshes the header and shows or hides
 * the input depending on whether chat is enabled. updateChatButton switches the single chat button
 * between send, start-recording and stop-recording.
 */
package io.cynolin.android.app.presentation.groupchat

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.bus.events.ChatUpdateEvent
import io.cynolin.android.app.databinding.FragmentGroupChatLayoutBinding
import io.cynolin.android.app.enum_.ChatButtonType
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.model.MediaCallback
import io.cynolin.android.app.model.MediaContainer
import io.cynolin.android.app.model.MediaState
import io.cynolin.android.app.model.avatar.ChatAvatarLoader
import io.cynolin.android.app.presentation.basefragment.BaseFragment
import io.cynolin.android.app.usecases.AvatarUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent
import unnamed.AudioProgressListener
import unnamed.ChatAudioListener
import unnamed.ChatButtonClickListener
import unnamed.ChatInitializer
import unnamed.ChatInteractor
import unnamed.ChatTextWatcher
import unnamed.GroupChatAdapter
import unnamed.GroupChatUseCase
import unnamed.MediaManager
import unnamed.loadGroupChatMessages
import unnamed.preloadChatMessages

class GroupChatFragment : BaseFragment(), ChatAudioListener, ChatAvatarLoader {

    lateinit var binding: FragmentGroupChatLayoutBinding
    /**
     * Each instance makes its own Koin scope, with a random UUID added to the id, so two chat
     * screens never share scoped objects; onDestroy closes it.
     */
    private val presenter: Scope = KoinJavaComponent.getKoin()
        .createScope("GroupChatFragmentPresenter-" + java.util.UUID.randomUUID().toString(), named("GroupChatFragmentPresenter"))
    /**
     * Resolved from that scope as soon as the fragment is constructed, so the same instance serves
     * the fragment until presenter.close().
     */
    val chatRepository: ChatInteractor = presenter.get<ChatInteractor>()
    val blobLoader: GroupChatUseCase by inject<GroupChatUseCase>()
    val mediaPlayer: MediaManager by inject<MediaManager>()
    var sendTextMode = true
    var isRecordingState = false
    /**
     * Computed once, on first access, through ChatInitializer with the GROUP_ID selector; if the
     * result is not an Int, that first access throws ClassCastException.
     */
    val groupId: Int by lazy { ChatInitializer(this, GROUP_ID).invoke() as Int }
    private val carId by lazy { ChatInitializer(this, CAR_ID).invoke() }
    val adapter: GroupChatAdapter by lazy { ChatInitializer(this, ADAPTER).invoke() as GroupChatAdapter }
    private val avatarUseCase by inject<AvatarUseCase>()

    /**
     * The first three constants select what ChatInitializer returns; the last four are the actions
     * handed to ChatButtonClickListener.
     */
    companion object {
        private const val GROUP_ID = 0
        private const val CAR_ID = 1
        private const val ADAPTER = 2

        private const val BACK_BUTTON = 0
        private const val START_VOICE_RECORD = 1
        private const val STOP_VOICE_RECORD = 2
        private const val SEND_MESSAGE = 3

        @JvmStatic
        fun newInstance(carId: String): GroupChatFragment {
            val chatFragment = GroupChatFragment()
            val args = Bundle()
            // A non-numeric id falls back to 0: "42" gives group 42, while "abc" or "" gives group
            // 0.
            args.putInt("groupId", carId.toIntOrNull() ?: 0)
            args.putBoolean("fromGroup", false)
            chatFragment.arguments = args
            return chatFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so touching it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = FragmentGroupChatLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop any playback or recording that is still running.
        if (mediaPlayer.state == MediaState.PLAYING) mediaPlayer.stopPlayback()
        if (mediaPlayer.state == MediaState.RECORDING) {
            mediaPlayer.state = MediaState.IDLE
            mediaPlayer.stopRecording()
        }
        // Closed last, after the media calls, and it releases the scoped ChatInteractor.
        presenter.close()
    }

    /**
     * With ThreadMode.MAIN, the group check and the coroutine launch run on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is ChatDataReceivedEvent -> {
                // Events for other groups are ignored, so an open chat reloads only for its own
                // group.
                if (event.gid == groupId) {
                    val gId = event.gid
                    lifecycleScope.launch(Dispatchers.IO) {
                        val messages = loadMessagesAsync(gId)
                        // prepareBlobMessages starts its own coroutine and returns at once, so the
                        // submit below can run before or after the one it makes.
                        prepareBlobMessages(messages)
                        withContext(Dispatchers.Main) {
                            // The list is filled here too, so the last row exists before the scroll.
                            adapter.submitList(messages)
                            // The itemCount check avoids scrolling to -1 on an empty list; with 5
                            // rows it scrolls to position 4.
                            if (adapter.itemCount > 0) binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                        }
                    }
                }
            }

            is ChatUpdateEvent -> {
                // This event carries gid as a type other than Int, so it is converted before it is
                // compared; after that it takes the same reload path as ChatDataReceivedEvent.
                if (event.gid.toInt() == groupId) {
                    val gId = event.gid.toInt()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val messages = loadMessagesAsync(gId)
                        prepareBlobMessages(messages)
                        withContext(Dispatchers.Main) {
                            adapter.submitList(messages)
                            if (adapter.itemCount > 0) binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on IO; if getGroup returns null, the header and input keep whatever state they
            // had.
            val group = chatRepository.getGroup(groupId)
            if (group != null) {
                withContext(Dispatchers.Main) {
                    binding.groupName.text = group.groupName
                    // Both branches set all three views, so a group that is enabled again gets its
                    // input back on the next resume.
                    if(!group.isChatEnabled)
                    {
                        binding.chatDisabled.visibility = View.VISIBLE
                        binding.textArea.visibility = View.GONE
                        binding.chatButton.visibility = View.GONE
                    }
                    else {
                        binding.chatDisabled.visibility = View.GONE
                        binding.textArea.visibility = View.VISIBLE
                        binding.chatButton.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textArea.addTextChangedListener(ChatTextWatcher(this))
        binding.backButton.setOnClickListener(ChatButtonClickListener(this, BACK_BUTTON))
        adapter.setHasStableIds(false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The shimmer stays visible until prepareBlobMessages first delivers a list.
        binding.chatLoadingShimmer.startShimmer()
        binding.chatLoadingShimmer.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            // Sets sendTextMode from the IO dispatcher (updateChatButton reads it on the main thread
            // to decide whether voice buttons are allowed), shows the stored messages, then fetches
            // the newer ones.
            loadGroupChatMessages(this@GroupChatFragment)
        }
    }

    /**
     * Asks the repository about the current groupId, not about a group passed in.
     */
    suspend fun isVoiceEnabled() = chatRepository.isVoiceEnabled(groupId)

    suspend fun loadMessagesAsync(gid: Int) = chatRepository.getGroupChatMessagesAsync(gid)

    /**
     * Always hops to Main before touching the shimmer and adapter, because callers run on
     * Dispatchers.IO; then fetches the bodies of the voice messages among them.
     */
    fun prepareBlobMessages(messages: List<ChatMessage>) {
        // Launched in lifecycleScope, so the work is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.chatLoadingShimmer.stopShimmer()
                binding.chatLoadingShimmer.visibility = View.GONE
                adapter.submitList(messages)
            }
            // Runs on IO only after the list has been shown, so rows appear before the preloading
            // finishes.
            preloadChatMessages(messages, this@GroupChatFragment)
        }
    }

    /**
     * Enables the chat button and input card and hides the alert, with no check on sendTextMode or
     * the group state.
     */
    fun renderAvailable() {
        binding.chatButton.isEnabled = true
        binding.inputCard.isEnabled = true
        binding.alert.visibility = View.GONE
    }

    fun updateChatButton(activeButton: Int) {
        // Both listeners are cleared first so the previous mode's action cannot remain attached;
        // no branch below sets a long-click listener again.
        binding.chatButton.setOnClickListener(null)
        binding.chatButton.setOnLongClickListener(null)
        binding.textArea.isEnabled = true
        when {
            // The branches are checked in order, so when sendTextMode is false the send button is
            // used whatever activeButton says.
            !sendTextMode -> resetToSendButton()


            activeButton == ChatButtonType.SendText.type -> {
                resetToSendButton()
            }

            // Idle recorder state: the text area is visible, the recording shimmer is hidden, and
            // a tap starts recording.
            activeButton == ChatButtonType.StartVoiceRecorder.type -> {
                binding.textArea.visibility = View.VISIBLE
                binding.isRecording.visibility = View.GONE
                binding.isRecording.stopShimmer()
                binding.chatButton.run {
                    setImageResource(R.drawable.ic_mic)
                    setOnClickListener(ChatButtonClickListener(this@GroupChatFragment, START_VOICE_RECORD))
                }


            }

            // Recording state: the recording shimmer replaces the text area, and a tap stops
            // recording.
            activeButton == ChatButtonType.StopVoiceRecorder.type -> {
                binding.textArea.visibility = View.GONE
                binding.isRecording.visibility = View.VISIBLE
                binding.isRecording.startShimmer()
                binding.chatButton.run {
                    setImageResource(R.drawable.ic_recording)
                    setOnClickListener(ChatButtonClickListener(this@GroupChatFragment, STOP_VOICE_RECORD))
                }
            }
        }
    }

    fun resetToSendButton() {
        binding.chatButton.run {
            setImageResource(android.R.drawable.ic_menu_send)
            // The mic branches never set imageTintList, so the white tint set here carries over to
            // their icons.
            this.imageTintList = ColorStateList.valueOf(Color.WHITE)
            setOnClickListener(
                ChatButtonClickListener(
                    this@GroupChatFragment,
                    SEND_MESSAGE
                )
            )
        }
    }

    override suspend fun loadAvatar(message: ChatMessage, position: Int) {
        // Loads only when the bitmap is missing and a hash exists; the bitmap is stored on the
        // message, so later binds of that row skip the load.
        if (message.avatarBitmap == null && message.avatarHash != null) {
            val avatar = avatarUseCase.loadAvatarAsync(message.avatarHash)
            message.avatarBitmap = avatar.bitmap
            // The row refresh is switched to the main thread because RecyclerView changes must be
            // made there.
            withContext(Dispatchers.Main) {
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun onClickAudioButton(message: ChatMessage, itemPosition: Int) {
        // A fresh animator on each tap counts from 0 to 100 over the clip's duration and drives
        // the row's progress through AudioProgressListener.
        val animator = ValueAnimator.ofInt(0, 100)
        if (!message.isPlaying) {
            // The sender uid and the message destination go into a JSON string kept as the
            // container's extension.
            val extensionMap = JSONObject().apply {
                put("uid", message.chatData.uid)
                put("gid", message.chatData.dest)
            }

            val callback = object : MediaCallback {
                override fun onPlayerStarted(id: String, duration: Int) {
                    message.isPlaying = true
                    message.progress = 0
                    // If the duration is 0 or negative, no progress animation runs; the message is
                    // still marked playing with progress 0.
                    if (duration > 0) {
                        animator.duration = duration.toLong()
                        animator.addUpdateListener(
                            AudioProgressListener(message, animator, this@GroupChatFragment, itemPosition)
                        )
                        animator.start()
                    }
                }

                override fun onPlayerCompleted(id: String) {
                    message.isPlaying = false
                    message.progress = 0
                    // cancel is called only if the animator was started, which happens only when
                    // the duration was positive.
                    if (animator.isStarted) {
                        animator.cancel()
                    }
                    adapter.notifyItemChanged(itemPosition)
                }

                override fun onPlayerError(id: String) {
                    message.isPlaying = false
                    message.progress = 0
                    adapter.notifyItemChanged(itemPosition)
                }
            }
            // The message body is parsed as a JSON object, so a body that is not one throws
            // JSONException here, before any playback state changes.
            val mediaContainer = MediaContainer(JSONObject(message.chatData.body)).apply {
                extension = extensionMap.toString()
                this.callback = callback
            }
            with(mediaPlayer) {
                val pendingQueue = mediaQueue
                // Any state other than IDLE first stops the progress timer and the current
                // playback, then the new clip is handled.
                if (state != MediaState.IDLE) {
                    isTimerRunning = false
                    progressTimer?.cancel()
                    progressTimer = null
                    stopPlayback()
                }
                // The underlying MediaPlayer is created only when none exists yet.
                if (player == null) {
                    player = MediaPlayer()
                }
                // A non-empty queue takes the clip under the next id: if nextId is 3, the clip is
                // stored at 4. With an empty queue, IDLE plays at once, PLAYING queues, and any
                // other state drops the tap.
                if (pendingQueue.isNotEmpty()) {
                    nextId = nextId.inc()
                    pendingQueue[nextId] = mediaContainer
                } else {
                    when (state) {
                        MediaState.IDLE -> {
                            play(mediaContainer, false)
                        }

                        MediaState.PLAYING -> {
                            nextId = nextId.inc()
                            pendingQueue[nextId] = mediaContainer
                        }

                        else -> Unit
                    }
                }
            }
        } else {
            // Tapping a playing message stops playback and clears the queue, so clips waiting in
            // it do not start afterwards.
            if (mediaPlayer.state == MediaState.PLAYING) {
                mediaPlayer.stopPlayback()
                mediaPlayer.mediaQueue.clear()
            }
            // The row is reset to not playing with zero progress and redrawn.
            animator.cancel()
            message.isPlaying = false
            message.progress = 0
            adapter.notifyItemChanged(itemPosition)
        }
    }
}
