/*
 * Starts one async blob lookup per message in the receiver scope and logs each request. It then
 * waits for every lookup to finish. On the main dispatcher, it swaps each found message into the
 * fragment's adapter list and notifies that row. A message whose lookup returns null is skipped,
 * and its row stays unchanged.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.model.ChatMessage
import io.cynolin.android.app.presentation.groupchat.GroupChatFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.preloadChatMessages(messages: List<ChatMessage>, fragment: GroupChatFragment) {
   val loaded = ArrayList<ChatMessage>()

   // Each deferred adds its non-null result to loaded; the deferred values themselves are not read
   // after awaitAll.
   val pending = messages.map { message ->
      async {
         val blob = fragment.blobLoader.getPendingBlob(message)
         if (blob != null) loaded.add(blob) else null
      }
   }

   for (message in messages) {
      val id = message.chatData.id
      val body = message.chatData.body
      Log.d("ChatMessageFragment", "requesting audio for: " + id + " (" + body + ")")
   }

   // loaded is only read after every lookup has completed.
   pending.awaitAll()
   val adapterMessages = fragment.adapter.messageList

   for (message in loaded) {
      // A null position means the adapter no longer holds the message, so its row is left alone.
      val position = fragment.adapter.getPosition(message)
      // Only refresh rows that still hold the same chat entry
      if (position != null && fragment.adapter.getPosition(message) != null
         && adapterMessages[position].chatData.id == message.chatData.id) {
         withContext(Dispatchers.Main) {
            val id = message.chatData.id
            val body = message.chatData.body
            Log.d("ChatMessageFragment", "updating viewholder for: " + id + " (" + body + ")")
            val currentMessages = fragment.adapter.messageList
            // Replacing at the same index keeps list size and order, e.g. a message at position 3
            // stays at 3, so notifyItemChanged(3) refreshes only that row.
            currentMessages.removeAt(position)
            fragment.adapter.messageList.add(position, message)
            fragment.adapter.notifyItemChanged(position)
         }
      }
   }
}
