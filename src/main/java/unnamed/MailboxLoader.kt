package unnamed

import android.content.Intent
import android.util.Log
import io.cynolin.android.app.DSMailboxFragment
import io.cynolin.android.app.DSMonitoringRequestAct
import io.cynolin.android.app.databinding.MailboxFragmentLayoutBinding
import io.cynolin.android.app.model.Mailbox
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block with several kinds. 0-1: applies a function to the scope's snapshot; 2: updates the mailbox list;
 * 3: starts an activity and finishes; 4: version check; 5: registers a lifecycle observer or cancels the scope;
 * 7: runs a block on the scope's dispatcher and waits for it; default: checks for keys missing from the store.
 */
class MailboxLoader(
    input: Any?,
    val arg: Any?,
    completion: Resumable?,
    val caseIndex: Int,
) : CoroutineLambda(2, completion), TwoArgFunction {
    var input: Any? = input

    constructor(arg: Any?, completion: Resumable?, caseIndex: Int) : this(null, arg, completion, caseIndex)

    constructor(completion: Resumable?, function: OneArgFunction?, caseIndex: Int) :
        this(null, function, completion, caseIndex)

    /**
     * Kinds 0, 1 and 4 to 8 take the invocation value as their input. Kinds 2 and 3 keep the input
     * captured at construction.
     */
    override fun create(value: Any?, completion: Resumable?): Resumable = when (caseIndex) {
        0 -> MailboxLoader(completion, arg as SnapshotFunction?, 0).also { it.input = value }
        1 -> MailboxLoader(completion, arg as OneArgFunction?, 1).also { it.input = value }
        2 -> MailboxLoader(input as List<*>?, arg as DSMailboxFragment?, completion, 2)
        3 -> MailboxLoader(input as DSMonitoringRequestAct?, arg as Intent?, completion, 3)
        4 -> MailboxLoader(arg as VersionedState?, completion, 4).also { it.input = value }
        5 -> MailboxLoader(arg as LifecycleObserverHolder?, completion, 5).also { it.input = value }
        6 -> MailboxLoader(arg as PendingWork?, completion, 6).also { it.input = value }
        7 -> MailboxLoader(arg as TwoArgFunction?, completion, 7).also { it.input = value }
        else -> MailboxLoader(arg as Set<*>?, completion, 8).also { it.input = value }
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = UnitValue.VALUE
        return when (caseIndex) {
            // These kinds return Unit to the caller whatever the block returned.
            2, 3, 5 -> {
                (create(o, o1 as Resumable?) as MailboxLoader).invokeSuspend(unit)
                unit
            }
            6 -> {
                (create(o, o1 as Resumable?) as MailboxLoader).invokeSuspend(unit)
                throw NullPointerException()
            }
            else -> (create(o, o1 as Resumable?) as MailboxLoader).invokeSuspend(unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(o: Any?): Any? {
        val unit = UnitValue.VALUE
        when (caseIndex) {
            0 -> {
                KotlinHelpers.throwOnFailure(o)
                val snapshot = (input as DefaultDataScope).snapshot()
                return (arg as SnapshotFunction).invoke(snapshot)
            }
            1 -> {
                KotlinHelpers.throwOnFailure(o)
                val snapshot = (input as DefaultDataScope).snapshot()
                return (arg as OneArgFunction).invoke(snapshot)
            }
            2 -> {
                KotlinHelpers.throwOnFailure(o)
                val mailboxList = input as List<Mailbox>
                val size = mailboxList.size
                val fragment = arg as DSMailboxFragment
                val listHolder = fragment.adapterLazy
                val fragmentBinding: MailboxFragmentLayoutBinding? = fragment.binding
                // A non-empty list shows the root (0 is View.VISIBLE) and replaces the adapter
                // contents. An empty list only hides the root (8 is View.GONE) and leaves the
                // adapter as it was.
                if (size > 0) {
                    val binding = fragmentBinding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.root.visibility = 0
                    val items = ArrayList<MailboxItem>()
                    for (mailbox in mailboxList) {
                        Log.d("DSMailboxFragment", "mailbox: $mailbox")
                        val id = mailbox.id
                        val title = mailbox.title
                        val content = mailbox.content
                        val type = mailbox.type
                        val read = mailbox.isRead
                        val ts = mailbox.receivedTS
                        val item = MailboxItem()
                        // The id goes to count, the title to label, and the read state to size as
                        // 1 or 0. For example, a read mailbox with id 7 becomes count 7, size 1.
                        item.count = id
                        item.label = title
                        item.size = if (read) 1 else 0
                        items.add(item)
                    }
                    (listHolder.value as MailboxAdapter).items.clear()

                    // Add mailboxes to the adapter
                    val adapter = listHolder.value as MailboxAdapter
                    adapter.items.addAll(items)
                    adapter. notifyDataSetChanged()

                    (listHolder.value as MailboxAdapter).notifyDataSetChanged()

                } else {
                    val binding = fragmentBinding
                        ?: throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                    binding.root.visibility = 8
                }
                return unit
            }
            3 -> {
                KotlinHelpers.throwOnFailure(o)
                (input as DSMonitoringRequestAct).apply {
                    startActivity(arg as Intent)
                    finish()
                }
                return unit
            }
            4 -> {
                KotlinHelpers.throwOnFailure(o)
                val current = input as VersionedState?
                return current is Subscription && current.version <= (arg as VersionedState).version
            }
            5 -> {
                KotlinHelpers.throwOnFailure(o)
                val owner = input as CoroutineScope
                val observer = arg as LifecycleObserverHolder
                val lifecycle = observer.lifecycle
                // At INITIALIZED or any later stage, the holder observes the lifecycle. At an
                // earlier stage the calling scope is cancelled with no cause.
                if ((lifecycle as TrackedLifecycle).currentState.compareTo(LifecycleStage.INITIALIZED) >= 0) {
                    lifecycle.addObserver(observer)
                } else {
                    KotlinHelpers.cancel(owner.coroutineContext, null)
                }
                return unit
            }
            6 -> {
                KotlinHelpers.throwOnFailure(o)
                throw NullPointerException()
            }
            7 -> {
                KotlinHelpers.throwOnFailure(o)
                val element = (input as CoroutineScope).coroutineContext.get(ContextKeys.dispatcherKey)
                val dispatcher = element as CoroutineDispatcher
                var value: Any? = dispatcher
                val result = Deferreds.completable()
                val block = arg as TwoArgFunction
                val forward = ForwardingBlock(result, block, null, 10)
                // Started undispatched, so the forwarding block begins on the current thread
                // before the wait loop below.
                CoroutineBuilders.launch(DetachedScope.instance, dispatcher, StartMode.UNDISPATCHED, forward)
                // Block until the launched work has completed; an interrupt just retries the wait.
                while (!result.isCompleted) {
                    try {
                        value = CoroutineBuilders.runBlocking(dispatcher, AwaitBlock(result, null, 4))
                    } catch (e: InterruptedException) {
                        continue
                    }
                    return value
                }
                value = result.completedValue()
                return value
            }
            else -> {
                KotlinHelpers.throwOnFailure(o)
                // Store keys are reduced to their string values so they can be compared with the
                // strings in arg.
                val keys: Iterable<*> = (input as KeyHolder).map().keys
                val list = ArrayList<String>(CollectionHelpers.sizeOrDefault(keys, 10))
                for (key in keys) list.add((key as StoreKey).value)
                val set = arg as Set<*>
                // The empty-key sentinel always gives true. Any other set gives true when one of
                // its keys is absent from the store. For example, store keys {a, b} with set {a,
                // c} give true, and an ordinary empty set gives false.
                if (set !== EmptyKeySet.INSTANCE) {
                    if (!set.isEmpty()) {
                        for (item in set) {
                            if (!list.contains(item as String)) return true
                        }
                    }
                    return false
                }
                return true
            }
        }
    }
}
