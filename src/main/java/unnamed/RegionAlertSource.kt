package unnamed

import io.cynolin.android.app.model.RegionAlert

interface RegionAlertSource {
    suspend fun deleteAll()

    suspend fun getAll(): List<RegionAlert>

    suspend fun insert(vararg alerts: RegionAlert)
}
