@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import android.content.Intent
import android.util.Log
import android.view.View
import io.cynolin.android.app.DSMailboxFragment
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.databinding.MailboxFragmentLayoutBinding
import io.cynolin.android.app.model.Mailbox
import kotlin.coroutines.Continuation

/**
 * Coroutine block with two kinds. 2: updates the mailbox list; 3: starts an activity and finishes.
 * The library lambdas that shared this class (kinds 0-1, 4-8: DataStore, lifecycle and coroutine
 * internals) are left out: they need those libraries' internal classes.
 */
class MailboxLoader(
    input: Any?,
    val arg: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var input: Any? = input

    /**
     * Kinds 2 and 3 keep the input captured at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseIndex) {
        2 -> MailboxLoader(input as List<*>?, arg as DSMailboxFragment?, completion as Continuation<Any?>, 2)
        else -> MailboxLoader(input as DSMonitoringRequestAct?, arg as Intent?, completion as Continuation<Any?>, 3)
    } as Continuation<Unit>

    override fun invoke(value: Any?, completion: Any?): Any? {
        val unit = Unit
        // These kinds return Unit to the caller whatever the block returned.
        (create(value, completion as Continuation<*>) as MailboxLoader).invokeSuspend(Result.success(unit))
        return unit
    }

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit
        when (caseIndex) {
            2 -> {
                result.getOrThrow()
                val mailboxList = input as List<Mailbox>
                val size = mailboxList.size
                val fragment = arg as DSMailboxFragment
                val listHolder = fragment.mailboxAdapter
                val fragmentBinding: MailboxFragmentLayoutBinding? = fragment.binding
                // A non-empty list shows the root and replaces the adapter contents. An empty list
                // only hides the root and leaves the adapter as it was.
                if (size > 0) {
                    val binding = fragmentBinding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.root.visibility = View.VISIBLE
                    val items = ArrayList<ConfigHolder>()
                    for (mailbox in mailboxList) {
                        Log.d("DSMailboxFragment", "mailbox: $mailbox")
                        val id = mailbox.id
                        val title = mailbox.title
                        val read = mailbox.isRead
                        val item = ConfigHolder()
                        // The id goes to count, the title to label, and the read state to size as
                        // 1 or 0. For example, a read mailbox with id 7 becomes count 7, size 1.
                        item.count = id
                        item.label = title
                        item.size = if (read) 1 else 0
                        items.add(item)
                    }
                    listHolder.value.items.clear()

                    // Add mailboxes to the adapter
                    val adapter = listHolder.value
                    adapter.items.addAll(items)
                    adapter. notifyDataSetChanged()

                    listHolder.value.notifyDataSetChanged()

                } else {
                    val binding = fragmentBinding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.root.visibility = View.GONE
                }
                return unit
            }
            else -> {
                result.getOrThrow()
                (input as DSMonitoringRequestAct).apply {
                    startActivity(arg as Intent)
                    finish()
                }
                return unit
            }
        }
    }
}
