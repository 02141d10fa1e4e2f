/*
 * Plain BaseEvent subclass wrapping a single Location from the model package.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.Location

class NewLocationEvent(val location: Location) : BaseEvent()
