/*
 * Field-less BaseEvent subclass; its class alone is the information it carries.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class IMEHiddenEvent : BaseEvent()
