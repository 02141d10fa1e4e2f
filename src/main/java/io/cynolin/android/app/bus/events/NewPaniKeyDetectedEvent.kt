/*
 * Data class event wrapping one PaniKey; its equality depends on PaniKey's own equals.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

data class NewPaniKeyDetectedEvent(val paniKey: PaniKey) : BaseEvent()
