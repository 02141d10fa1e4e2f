/*
 * BaseEvent subclass with no fields, distinguished from other events only by its type.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class SearchHasFocusEvent : BaseEvent()
