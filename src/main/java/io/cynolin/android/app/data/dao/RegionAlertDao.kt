/*
 * Declares suspend operations to insert, read all and clear stored region alerts.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.RegionAlert

interface RegionAlertDao {
    suspend fun insert(regionAlert: Array<RegionAlert>)

    suspend fun getAll(): List<RegionAlert>

    suspend fun deleteAll()
}
