/*
 * Tells whether a chat is addressed to a group or one person.
 */
package io.cynolin.android.app.enum_

enum class ChatDestinationType {
    GROUP,
    PERSON
}
