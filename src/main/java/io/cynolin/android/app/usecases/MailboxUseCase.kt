/*
 * Serves the user's mailbox from a local repository and fills it from the REST server when the
 * local store is empty. A refresh replaces every stored message with the server's list and posts a
 * MailboxUpdatedEvent on the default EventBus so listeners can reload. Opening a message picks an
 * action from its type: a custom tab, the in-app viewer activity or an external ACTION_VIEW
 * intent. It then marks the message read on the server in the background, and a successful reply
 * triggers another full refresh. Network calls run synchronously on the IO dispatcher, and
 * exceptions are printed, not rethrown.
 */
package io.cynolin.android.app.usecases

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import io.cynolin.android.app.DSMailboxViewer
import io.cynolin.android.app.R
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.data.repository.MailboxRepository
import io.cynolin.android.app.model.Mailbox
import io.cynolin.android.app.model.MailboxUpdatedEvent
import io.cynolin.android.app.model.dto.DefaultResponseDTO
import io.cynolin.android.app.model.dto.MailboxItemDTO
import io.cynolin.android.app.services.RestClientService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class MailboxUseCase (val mailboxRepository: MailboxRepository, private val restClientService: RestClientService
) {

    val eventBus: EventBus by lazy { EventBus.getDefault() }
    private val restClient: RestClient by lazy { restClientService.service }

    /**
     * If the fetch fails, the second read returns whatever the repository holds, possibly nothing,
     * so an empty mailbox causes a network fetch on every call.
     */
    suspend fun getMailbox():List<Mailbox> {
        var mail = mailboxRepository.getAll()

        if(mail.isNotEmpty()){
            return mail
        }

        updateFromServer()
        mail = mailboxRepository.getAll()

        return mail
    }

    suspend fun getUnreadCount(): Int {
        // Through getMailbox, this also fetches from the server when the store is empty.
        return getMailbox().filter { it.isRead == false }.size
    }

    fun openMessage(message:Mailbox, context: Context){
        // Any other type opens nothing, but the message is still marked read below.
        when(message.type){
            "internal_link" -> {
                val builder = CustomTabsIntent.Builder()

                // set custom toolbar color
                builder.setToolbarColor(context.getColor(R.color.browser))

                // extra customizations
                builder.setUrlBarHidingEnabled(true)
                builder.setShowTitle(true)

                val customTabsIntent = builder.build()
                // For the link types, content holds the URL; for "internal", content is the body
                // text passed to the viewer.
                customTabsIntent.launchUrl(context, Uri.parse(message.content))
            }
            "internal" -> {
                val intent = Intent(context, DSMailboxViewer::class.java)
                intent.putExtra("title", message.title)
                intent.putExtra("content", message.content)
                context.startActivity(intent)
            }
            "external_link" -> {
                // ActivityNotFoundException is thrown when no installed app handles the URI;
                // catching it lets the read marking below still run.
                try{
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(message.content)))
                }catch (e: IllegalStateException){
                    e.printStackTrace()
                }catch (e: ActivityNotFoundException){
                    e.printStackTrace()
                }

            }
        }

        // A fresh scope lets the caller return at once, but this coroutine is tied to no lifecycle
        // and is never cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            setMessageAsRead(message.id)
        }
    }

    suspend fun setMessageAsRead(id: Int){
        withContext(Dispatchers.IO){
            try{
                val call : Call<DefaultResponseDTO> = restClient.markRead(id)

                val response: Response<DefaultResponseDTO> = call.execute()

                if(response.isSuccessful){
                    val data = response.body()
                    // A null body or a false result leaves the local store unchanged.
                    if(data?.result == true){
                        updateFromServer()
                    }
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    suspend fun updateFromServer(){
        withContext(Dispatchers.IO){
            try{
                val call : Call<List<MailboxItemDTO>> = restClient.getMailbox()

                val response: Response<List<MailboxItemDTO>> = call.execute()

                if(response.isSuccessful){
                    val data = response.body()

                    // A null id or mid throws NullPointerException, which is caught below, so the
                    // whole refresh is dropped and the old store stays; missing timestamps become
                    // 0.
                    val mailbox: List<Mailbox> = data?.map {
                        Mailbox(
                            it.id!!,
                            it.mid!!,
                            it.readTs ?: 0L,
                            it.receivedTs ?: 0L,
                            it.isRead,
                            it.isPush,
                            it.title,
                            it.content,
                            it.type)

                    } ?: emptyList()

                    // Delete followed by insert replaces the store outright, so a successful
                    // response with a null body clears the mailbox.
                    mailboxRepository.deleteAll()
                    mailboxRepository.insert(*mailbox.toTypedArray())
                    eventBus.post(MailboxUpdatedEvent())
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * The lookup runs on IO, then the call switches to Main because the other openMessage starts
     * activities.
     */
    fun openMessage(id: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val message = mailboxRepository.getById(id)
            withContext(Dispatchers.Main){
                openMessage(message, context)
            }
        }
    }

}
