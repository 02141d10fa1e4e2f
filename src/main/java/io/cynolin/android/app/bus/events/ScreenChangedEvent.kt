/*
 * A payload-free event that MapActivity's bus subscriber logs on the main thread.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class ScreenChangedEvent : BaseEvent()
