/*
 * BaseEvent subclass holding one Boolean, fromUserInteraction, fixed when it is built.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class InitializationStartedEvent(val fromUserInteraction: Boolean) : BaseEvent()
