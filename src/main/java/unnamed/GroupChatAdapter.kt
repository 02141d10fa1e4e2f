package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.GroupChatViewHolderLayoutBinding
import io.cynolin.android.app.enum_.ChatMessageType
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.model.avatar.ChatAvatarLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The group chat's rows: a message from a partner (direction 0) on the received side with its
 * sender's name and avatar, one of mine on the sent side; text, or a voice message with its play
 * button and progress. Messages are told apart by their stored id, so one handed in again (a
 * reload) keeps its row and its playing state.
 */
class GroupChatAdapter(
    private val audioListener: ChatAudioListener,
    private val avatarLoader: ChatAvatarLoader,
    private val scope: CoroutineScope,
) : RecyclerView.Adapter<GroupChatAdapter.ChatViewHolder>() {

    val messageList = ArrayList<ChatMessage>()

    class ChatViewHolder(val binding: GroupChatViewHolderLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /** Adds, in their order, the messages the list doesn't hold yet. */
    fun addAll(messages: List<ChatMessage>) {
        messages.filter { getPosition(it) == null }.forEach { messageList.add(it) }
    }

    fun submitList(messages: List<ChatMessage>) {
        addAll(messages)
        notifyDataSetChanged()
    }

    fun getPosition(message: ChatMessage): Int? =
        messageList.indexOfFirst { it.chatData.id == message.chatData.id }.takeIf { it >= 0 }

    override fun getItemCount() = messageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChatViewHolder(GroupChatViewHolderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val message = messageList[position]
        val received = message.direction == 0
        val audio = message.messageType == ChatMessageType.AUDIO
        with(holder.binding) {
            chatMessage = message
            executePendingBindings()
            receivedWrapper.isVisible = received
            sentWrapper.isVisible = !received
            receivedText.isVisible = !audio
            sentText.isVisible = !audio
            audioReceivedContainer.isVisible = audio
            audioSentContainer.isVisible = audio
            val play = if (received) audioReceivedPlay else audioSentPlay
            val progress = if (received) audioReceivedProgress else audioSentProgress
            play.setImageResource(if (message.isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
            play.setOnClickListener { audioListener.onClickAudioButton(message, holder.bindingAdapterPosition) }
            progress.max = message.maxProgress
            progress.progress = message.progress
            val avatar = message.avatarBitmap
            if (avatar != null) {
                receivedPhoto.setImageBitmap(avatar)
            } else {
                receivedPhoto.setImageResource(R.drawable.ic_user_avatar_placeholder)
                if (received) scope.launch(Dispatchers.IO) { avatarLoader.loadAvatar(message, position) }
            }
        }
    }
}
