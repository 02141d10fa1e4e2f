/*
 * Carries four of Profile's text fields, leaving out uid, avatar, marker color, sponsor and all
 * premium data.
 */
package io.cynolin.android.app.model

data class ProfileToSave(
    val identifier: String, val email: String, val fullname: String, val phone: String)
