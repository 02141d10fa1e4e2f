/*
 * Event subclassing BaseEvent that declares no fields, so its type is the whole signal.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class PaniKeyConfiguredEvent : BaseEvent()
