/*
 * Carries a single isEnabled flag as a BaseEvent subclass.
 */
package io.cynolin.android.app.model

import io.cynolin.android.app.bus.BaseEvent

data class LocationShareUpdateEvent(val isEnabled: Boolean) : BaseEvent()
