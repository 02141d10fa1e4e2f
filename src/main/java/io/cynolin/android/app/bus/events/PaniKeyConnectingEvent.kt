/*
 * Data-class event wrapping a PaniKey; equality and hashing follow that key.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

data class PaniKeyConnectingEvent(val paniKey: PaniKey) : BaseEvent()
