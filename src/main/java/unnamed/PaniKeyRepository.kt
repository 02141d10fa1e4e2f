package unnamed

import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.PaniKeyLabel

interface PaniKeyRepository {
    suspend fun isValidLabel(label: String): Boolean

    suspend fun isPaired(mac: String): Boolean

    suspend fun insertLabel(label: PaniKeyLabel)

    suspend fun insert(key: PaniKey)

    suspend fun update(key: PaniKey)

    suspend fun delete(key: PaniKey)

    suspend fun updateLabel(label: PaniKeyLabel)

    suspend fun deleteLabel(label: PaniKeyLabel)

    suspend fun deleteAllLabels()

    suspend fun getAllLabels(): List<PaniKeyLabel>

    suspend fun getAll(): List<PaniKey>
}
