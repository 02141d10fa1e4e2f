/*
 * Event carrying one search term; as a data class, equal terms make equal events.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class NewSearchTermEvent(val term: String) : BaseEvent()
