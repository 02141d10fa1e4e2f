/*
 * Marker event with no fields; receivers can only react to its type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class PaniKeyPressConfirmationEvent : BaseEvent()
