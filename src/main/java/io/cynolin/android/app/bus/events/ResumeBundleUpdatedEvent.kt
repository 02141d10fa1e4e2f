/*
 * Event without a payload; receivers distinguish it only by its class.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class ResumeBundleUpdatedEvent : BaseEvent()
