/*
 * Declares suspend insert, update, nullable lookup by Long id, and clear-all operations for
 * ZoneAlertResource records.
 */
package io.cynolin.android.app.data.repository.impl

import io.cynolin.android.app.model.ZoneAlertResource

interface ZoneAlertResourceDao {

    suspend fun insert(zoneAlertResource: ZoneAlertResource)

    suspend fun update(zoneAlertResource: ZoneAlertResource)

    suspend fun get(id: Long): ZoneAlertResource?

    suspend fun deleteAll()
}
