/*
 * Lists admin actions, each mapped to a fixed string value held in type.
 */
package io.cynolin.android.app.enum_

enum class AdminActions(val type: String) {
    PROMOTE("promote"),
    DEMOTE("demote"),
    DISABLEPTT("disableUserPTT"),
    ENABLEPTT("enableUserPTT"),
    AUTHORIZE("authorize"),
    KICK("kick"),
    REVOKE("revoke"),
    SETTAG("canSetTag")
}
