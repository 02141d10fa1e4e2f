package unnamed

import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment

/**
 * GroupChatFragment's lazy values, by key: 0 the group id of its arguments, 1 the same id as the
 * text newInstance took it (carId), 2 the message list's adapter.
 */
class ChatInitializer(
    private val fragment: GroupChatFragment,
    private val key: Int,
) : () -> Any {

    override fun invoke(): Any = when (key) {
        0 -> GroupChatFragmentArgs.fromBundle(fragment.requireArguments()).groupId
        1 -> GroupChatFragmentArgs.fromBundle(fragment.requireArguments()).groupId.toString()
        else -> GroupChatAdapter(fragment, fragment, fragment.lifecycleScope)
    }
}
