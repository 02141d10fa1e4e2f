/*
 * Event with no fields; nothing is passed along but the event type itself.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class RequestMapCenterEvent : BaseEvent()
