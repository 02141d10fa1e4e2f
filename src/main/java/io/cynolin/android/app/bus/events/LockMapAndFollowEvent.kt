/*
 * Data class event holding a Long uid; two instances are equal when their uids are equal.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class LockMapAndFollowEvent(val uid: Long) : BaseEvent()
