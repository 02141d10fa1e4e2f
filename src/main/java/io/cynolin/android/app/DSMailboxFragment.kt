/*
 * Shows a list of mailboxes in a RecyclerView and keeps it refreshed through a presenter. The view
 * binding is inflated in onCreate, so both onCreateView and onViewCreated can use it. onCreate
 * also registers the fragment on the default EventBus and starts a sync on the IO dispatcher. Both
 * onResume and every MailboxUpdatedEvent ask the presenter, on the IO dispatcher, to display the
 * list. The fragment stays registered until onDestroy.
 */
package io.cynolin.android.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.databinding.MailboxFragmentLayoutBinding
import io.cynolin.android.app.model.Mailbox
import io.cynolin.android.app.model.MailboxUpdatedEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import unnamed.MailboxAdapter
import unnamed.MailboxLoader
import unnamed.MailboxPresenter

class DSMailboxFragment : Fragment() {
    companion object

    /**
     * Presenter and adapter are built on the first .value read and receive this fragment. The
     * synchronized mode matters because the presenter is first read from an IO coroutine, while
     * the adapter is first read on the main thread.
     */
    val mailboxPresenter: Lazy<MailboxPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MailboxPresenter(this)
    }
    val mailboxAdapter: Lazy<MailboxAdapter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MailboxAdapter(this)
    }

    /**
     * Assigned in onCreate, which runs before onCreateView returns its root; a read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MailboxFragmentLayoutBinding

    private val eventBus: EventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The registration lasts from onCreate to onDestroy, so events still arrive while the view
        // is torn down and rebuilt.
        eventBus.register(this)

        binding = MailboxFragmentLayoutBinding.inflate(layoutInflater)

        lifecycleScope.launch(Dispatchers.IO) {
            mailboxPresenter.value.syncMailList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.getRoot()

    override fun onDestroy() {
        super.onDestroy()

        eventBus.unregister(this)
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. Any event other than
     * MailboxUpdatedEvent is ignored.
     */
    @Subscribe
    fun onNewMessage(event: BaseEvent) {
        when (event) {
            is MailboxUpdatedEvent  -> lifecycleScope.launch(Dispatchers.IO) {
                mailboxPresenter.value.displayMailList()
            }
        }
    }

    /** Fills the list (MailboxLoader kind 2); call on the main thread. */
    fun showMailbox(mailboxes: List<Mailbox>) {
        // invokeSuspend is called directly with a successful Unit result, so the loader runs at
        // once on the caller's thread instead of inside a coroutine.
        MailboxLoader(mailboxes, this, null, 2).invokeSuspend(Result.success(Unit))
    }

    override fun onResume() {
        super.onResume()

        lifecycleScope.launch(Dispatchers.IO) {
            mailboxPresenter.value.displayMailList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.run {
            adapter = mailboxAdapter.value
            // Inside run, this is the RecyclerView, so the fragment's context is named explicitly.
            layoutManager = LinearLayoutManager(this@DSMailboxFragment.context)
        }
    }
}
