/*
 * Outcomes of creating a group, as singletons with upper-case codes that tell an unknown error
 * apart from an unrecognized server reply.
 */
package io.cynolin.android.app.enum_

open class GroupCreateResponse(val response: String) {
    object UnknownError: GroupCreateResponse("UNKNOWN_ERROR")
    object GroupAlreadyExists: GroupCreateResponse("GROUP_ALREADY_EXISTS")
    object SystemInternalError: GroupCreateResponse("SYSTEM_INTERNAL_ERROR")
    object GroupCreated: GroupCreateResponse("GROUP_CREATED")
    object UnknownServerResponse: GroupCreateResponse("UNKNOWN_SERVER_RESPONSE")
}
