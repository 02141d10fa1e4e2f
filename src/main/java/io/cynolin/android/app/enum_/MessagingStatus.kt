/*
 * Messaging connection states keyed by lower-case strings: initializing, no network, connecting,
 * connected, error and disconnected.
 */
package io.cynolin.android.app.enum_

open class MessagingStatus(val status: String) {
    object Init: MessagingStatus("initializing")
    object NetworkUnavailable: MessagingStatus("no_network")
    object Connecting: MessagingStatus("connecting")
    object Connected: MessagingStatus("connected")
    object Error: MessagingStatus("error")
    object Disconnected: MessagingStatus("disconnected")
}
