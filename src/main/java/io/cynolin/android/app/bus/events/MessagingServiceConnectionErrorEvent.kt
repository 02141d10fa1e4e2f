/*
 * BaseEvent subclass without properties; the class itself is the only information.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MessagingServiceConnectionErrorEvent : BaseEvent()
