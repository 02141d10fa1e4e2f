/*
 * BaseEvent subclass holding one immutable string, initStatus, fixed at construction.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class InitializationFinishedEvent(val initStatus: String) : BaseEvent()
