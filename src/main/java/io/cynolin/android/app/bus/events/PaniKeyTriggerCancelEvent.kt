/*
 * BaseEvent subclass without a payload, built with the no-argument constructor only.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class PaniKeyTriggerCancelEvent : BaseEvent()
