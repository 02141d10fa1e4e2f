/*
 * Data event holding a hash string; two events with equal hashes are equal.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class AvatarDownloadedEvent(val hash: String) : BaseEvent()
