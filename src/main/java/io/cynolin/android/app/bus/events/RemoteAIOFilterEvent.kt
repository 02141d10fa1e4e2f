/*
 * Event carrying an AIOFilter, given at construction and exposed as a read-only property.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.model.AIOFilter

class RemoteAIOFilterEvent(val aioFilter: AIOFilter) : BaseEvent()
