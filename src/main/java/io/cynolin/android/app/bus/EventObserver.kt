/*
 * Single-method callback contract that receives messages typed as BaseEvent.
 */
package io.cynolin.android.app.bus

interface EventObserver {
    fun onNewMessage(message: BaseEvent)
}
