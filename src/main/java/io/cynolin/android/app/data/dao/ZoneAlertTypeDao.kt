package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.ZoneAlertType

/**
 * This is interface to Zone Alert Type Table
 */
interface ZoneAlertTypeDao {
    /**
     * This method is to get all Zone Alert Type
     * @return List<ZoneAlertType>
     */
    suspend fun getAll(): List<ZoneAlertType>

    /**
     * This method is to get Zone Alert Type by type
     * @param name String
     * @return ZoneAlertType?
     */
    suspend fun getType(name: String): ZoneAlertType?

    /**
     * This method is in insert a Zone Alert Type
     * @param zoneAlertType ZoneAlertType
     */
    suspend fun insert(vararg zoneAlertType: ZoneAlertType)

    /**
     * This method is in delete all Zone Alert Type
     */
    suspend fun deleteAll()
}
