/*
 * Field-less BaseEvent subclass that carries nothing except its own type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MessagingServiceDisconnectedEvent : BaseEvent()
