package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class UpdateLocalGroupListEvent(val gid: String) : BaseEvent()
