/*
 * Event without a payload; only its type carries meaning for receivers.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class SessionLazyInitFailedEvent : BaseEvent()
