/*
 * Data-class event carrying a PaniKey; equal keys yield equal events and hash codes.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

data class PaniKeyPressedEvent(val paniKey: PaniKey) : BaseEvent()
