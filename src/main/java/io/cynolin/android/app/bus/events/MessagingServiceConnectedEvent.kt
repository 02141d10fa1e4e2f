/*
 * Field-less BaseEvent subclass; it holds no data beyond its type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MessagingServiceConnectedEvent : BaseEvent()
