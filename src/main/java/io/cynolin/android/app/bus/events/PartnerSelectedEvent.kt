/*
 * Event carrying a uid string, set once at construction and never reassigned.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class PartnerSelectedEvent(val uid: String) : BaseEvent()
