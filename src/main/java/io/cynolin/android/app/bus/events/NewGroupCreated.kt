/*
 * Field-less BaseEvent subclass; its class is the only information it holds.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class NewGroupCreated : BaseEvent()
