/*
 * Data-class event wrapping an SOSEvent; equality compares the fields of the wrapped SOSEvent.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class SOSDispatchEvent(val sosEvent: SOSEvent) : BaseEvent()
