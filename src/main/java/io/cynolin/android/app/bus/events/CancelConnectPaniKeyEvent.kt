/*
 * An event holding a mutable device string, compared by value as a data class.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class CancelConnectPaniKeyEvent(var device: String) : BaseEvent()
