/*
 * Data event with an integer state and an optional, nullable peek height.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class BottomSheetStateChangedEvent(val state: Int, val peekHeight: Int?) : BaseEvent()
