/*
 * Data class event holding one Int state, compared and hashed by value.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class NewBottomSheetStateEvent(val state: Int) : BaseEvent()
