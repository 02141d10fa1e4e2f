/*
 * Marker event without data; it adds nothing beyond BaseEvent but a distinct type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class QueueSubscribedEvent : BaseEvent()
