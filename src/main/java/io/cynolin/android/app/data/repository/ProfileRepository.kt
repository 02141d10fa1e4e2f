/*
 * Declares synchronous Profile storage; insert and update carry @Throws JSONException, so Java
 * callers must catch or declare it.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.Profile

import org.json.JSONException

interface ProfileRepository {
    @Throws(JSONException::class)
    fun insert(vararg profile: Profile)

    @Throws(JSONException::class)
    fun update(vararg profile: Profile)

    fun delete()

    fun get(): Profile?

    fun clear()

}
