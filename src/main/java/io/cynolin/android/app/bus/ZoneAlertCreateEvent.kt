/*
 * Data event carrying one boolean, isCreated, so events compare by value.
 */
package io.cynolin.android.app.bus

data class ZoneAlertCreateEvent(val isCreated: Boolean) : BaseEvent()
