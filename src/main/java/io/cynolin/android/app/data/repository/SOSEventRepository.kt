/*
 * Declares storage for SOSEvent records with suspend lookups by uid, gid and hash; getLastSOS
 * alone is non-suspend, and getActiveSOS accepts a null current user uid.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.bus.events.SOSEvent

interface SOSEventRepository {

    suspend fun insert(event: SOSEvent)

    suspend fun getByUid(uid: String): List<SOSEvent>

    suspend fun delete(event: SOSEvent)

    suspend fun getByGid(gid: String): List<SOSEvent>

    suspend fun getByHash(hash: String): List<SOSEvent>

    fun getLastSOS(): SOSEvent?

    suspend fun getActiveSOS(currentUserUid: String?): List<SOSEvent>

    suspend fun getAll(): List<SOSEvent>

    suspend fun deleteAll()
}
