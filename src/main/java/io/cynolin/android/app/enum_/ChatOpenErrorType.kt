/*
 * Base type for chat-open errors keyed by string; it declares no cases itself.
 */
package io.cynolin.android.app.enum_

open class ChatOpenErrorType(val type: String) {
}
