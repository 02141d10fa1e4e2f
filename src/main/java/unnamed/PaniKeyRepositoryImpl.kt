/*
 * Implements PaniKeyRepository on top of PaniKeyDao, and most methods pass straight through to it.
 * The two checks instead load a whole table from the dao and scan it in memory, so their cost
 * grows with the row count.
 */
package unnamed

import io.cynolin.android.app.data.dao.PaniKeyDao
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.model.PaniKeyLabel

class PaniKeyRepositoryImpl(private val dao: PaniKeyDao): PaniKeyRepository {
    /**
     * Returns true at the first exact, case-sensitive label match; an empty label table gives
     * false.
     */
    override suspend fun isValidLabel(label: String): Boolean {
        dao.getAllLabels().forEach {
            if (it.label == label) {
                return true
            }
        }
        return false
    }

    /**
     * A key counts as paired only when its mac matches exactly and paired equals 1; any other
     * value means unpaired.
     */
    override suspend fun isPaired(mac: String): Boolean {
        dao.getAll().forEach {
            if (it.mac == mac && it.paired == 1) {
                return true
            }
        }
        return false
    }

    override suspend fun insertLabel(label: PaniKeyLabel) {
        dao.insertLabel(label)
    }

    override suspend fun insert(key: PaniKey) {
        dao.insert(key)
    }

    override suspend fun update(key: PaniKey) {
        dao.update(key)
    }

    override suspend fun delete(key: PaniKey) {
        dao.delete(key)
    }

    override suspend fun updateLabel(label: PaniKeyLabel) {
        dao.updateLabel(label)
    }

    override suspend fun deleteLabel(label: PaniKeyLabel) {
        dao.deleteLabel(label)
    }

    override suspend fun deleteAllLabels() {
        dao.deleteAllLabels()
    }

    override suspend fun getAllLabels(): List<PaniKeyLabel> {
        return dao.getAllLabels()
    }

    override suspend fun getAll(): List<PaniKey> {
        return dao.getAll()
    }
}
