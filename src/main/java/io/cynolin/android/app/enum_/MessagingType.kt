/*
 * Fixed message kinds, each an object subclass whose type holds the label it is compared by,
 * spelled the same as the object name.
 */
package io.cynolin.android.app.enum_

@Suppress("unused")
open class MessagingType(val type: String) {
    /**
     * The class is open, not sealed, so a when over these objects needs an else branch to be
     * exhaustive.
     */
    object ChatMessage:MessagingType("ChatMessage")
    object GroupLiveMessage:MessagingType("GroupLiveMessage")
    object GroupNotice:MessagingType("GroupNotice")
    object SOSNotice:MessagingType("SOSNotice")
    object LiveNotice:MessagingType("LiveNotice")
    object PushNotice:MessagingType("PushNotice")
    object AlertNotice:MessagingType("AlertNotice")
    object MonitoringRequestNotice:MessagingType("MonitoringRequestNotice")
    object MonitoringAcceptedNotice:MessagingType("MonitoringAcceptedNotice")
    object GroupTagNotice:MessagingType("GroupTagNotice")
}
