/*
 * An event holding a mutable device string; as a data class, equality depends only on device.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class TryConnectPaniKeyEvent(var device: String) : BaseEvent()
