/*
 * BaseEvent subclass with no properties, so only its type carries meaning.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class MapUnlockRequestEvent : BaseEvent()
