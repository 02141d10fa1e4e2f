/*
 * Data event carrying one boolean, isActive, with value-based equality and copy.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

data class DashboardActiveEvent(val isActive: Boolean) : BaseEvent()
