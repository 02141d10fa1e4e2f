/*
 * Profile commit results, each holding an upper-snake-case status string such as EMAIL_IN_USE.
 */
package io.cynolin.android.app.enum_

@Suppress("unused")
open class ProfileCommitState(val state:String) {
    object Ok:ProfileCommitState("OK")
    object EmailInUse:ProfileCommitState("EMAIL_IN_USE")
    object IdentifierInUse:ProfileCommitState("IDENTIFIER_IN_USE")
}
