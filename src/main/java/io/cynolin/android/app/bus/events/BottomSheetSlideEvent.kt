/*
 * Data event carrying a float slide offset; equal offsets give equal events.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class BottomSheetSlideEvent(val slideOffset: Float) : BaseEvent()
