/*
 * Marker event with no payload; its type is its only information.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class AdsSdkInitializedEvent : BaseEvent()
