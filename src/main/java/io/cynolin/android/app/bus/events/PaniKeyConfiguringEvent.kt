/*
 * BaseEvent subclass with no constructor parameters; receivers can tell it apart only by class.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class PaniKeyConfiguringEvent : BaseEvent()
