/*
 * Event holding the PaniKey it concerns, fixed at construction and read-only afterwards.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

class PaniKeyDisconnectedEvent(val paniKey: PaniKey) : BaseEvent()
