package io.cynolin.android.app.presentation.basefragment

import androidx.fragment.app.Fragment
import io.cynolin.android.app.bus.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base of the screens that listen to the app's EventBus. The fragment is registered while it is
 * started; a subclass overrides onNewMessage, calls super first and picks the events it handles.
 */
abstract class BaseFragment : Fragment() {

    @JvmField
    val eventBus: EventBus = EventBus.getDefault()

    fun getEventBus(): EventBus = eventBus

    /**
     * The base handles no event. It carries the subscription, so a subclass that does not
     * override it can still be registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onNewMessage(event: BaseEvent) {
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws on a second register of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun onStop() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
        super.onStop()
    }
}
