/*
 * Event subclassing BaseEvent with no fields of its own, so only its type identifies it.
 */
package io.cynolin.android.app.model

import io.cynolin.android.app.bus.BaseEvent

class MailboxUpdatedEvent : BaseEvent()
