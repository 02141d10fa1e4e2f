/*
 * BaseEvent subclass with no fields; its type alone carries the information.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MessagingServiceReconnectingEvent : BaseEvent()
