/*
 * Results of starting a session as lower-case status strings: success, expiry, error, unknown
 * data, data present and no user found.
 */
package io.cynolin.android.app.enum_

open class InitializeSessionStatus(val status: String) {
    object Ok: InitializeSessionStatus("ok")
    object Expired: InitializeSessionStatus("expired")
    object Error: InitializeSessionStatus("error")
    object UnknownData: InitializeSessionStatus("unknown")
    object DataPresent: InitializeSessionStatus("data_present")
    object NoUserFound: InitializeSessionStatus("no_user_found")

}
