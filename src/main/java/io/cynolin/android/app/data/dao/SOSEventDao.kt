package io.cynolin.android.app.data.dao

import io.cynolin.android.app.bus.events.SOSEvent

/**
 * getLastSOS is declared non-null, unlike Profile's get(). Its behaviour on an empty table rests
 * with the implementation.
 */
interface SOSEventDao {
    suspend fun insert(event: SOSEvent)

    suspend fun getByGid(gid: String): List<SOSEvent>

    suspend fun getByHash(hash: String): List<SOSEvent>

    suspend fun delete(event: SOSEvent)

    suspend fun getAll(): List<SOSEvent>

    suspend fun getLastSOS(): SOSEvent

    suspend fun getByUid(uid: String): List<SOSEvent>

    suspend fun deleteAll()
}
