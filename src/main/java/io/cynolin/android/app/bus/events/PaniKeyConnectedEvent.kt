/*
 * Event holding one PaniKey, passed in at construction and exposed read-only.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.PaniKey

class PaniKeyConnectedEvent(val paniKey: PaniKey) : BaseEvent()
