/*
 * BaseEvent subclass with no fields; it carries nothing beyond its type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class HideFloatingHeadEvent : BaseEvent()
