/*
 * Event holding an idHash string as a read-only constructor property.
 */
package io.cynolin.android.app.bus.events

import io.cynolin.android.app.bus.BaseEvent

class RewardedPremiumAvailableEvent(val idHash: String) : BaseEvent()
