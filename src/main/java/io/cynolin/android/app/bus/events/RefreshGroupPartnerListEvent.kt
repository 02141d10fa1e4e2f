/*
 * BaseEvent subclass with no fields; it carries no data, so receivers act on type alone.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class RefreshGroupPartnerListEvent : BaseEvent()
