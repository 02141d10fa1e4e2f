package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class ZoneAlertEvaluatedEvent : BaseEvent()
