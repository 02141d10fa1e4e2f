package io.cynolin.android.app.data.dao

import io.cynolin.android.app.bus.events.SOSEvent

/**
 * getLastSOS returns null on an empty table, like Profile's get().
 */
interface SOSEventDao {
    suspend fun insert(event: SOSEvent)

    suspend fun getByGid(gid: String): List<SOSEvent>

    suspend fun getByHash(hash: String): List<SOSEvent>

    suspend fun delete(event: SOSEvent)

    suspend fun getAll(): List<SOSEvent>

    suspend fun getLastSOS(): SOSEvent?

    suspend fun getByUid(uid: String): List<SOSEvent>

    suspend fun deleteAll()
}
