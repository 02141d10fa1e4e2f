/*
 * Wraps a single group id string as its own value type.
 */
package io.cynolin.android.app.model

data class CurrentGroup(
    val gid: String
)
