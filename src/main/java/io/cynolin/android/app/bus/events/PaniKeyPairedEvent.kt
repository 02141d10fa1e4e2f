/*
 * Data-class event carrying a PaniKey; two events with equal keys are equal.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

data class PaniKeyPairedEvent(val paniKey: PaniKey) : BaseEvent()
