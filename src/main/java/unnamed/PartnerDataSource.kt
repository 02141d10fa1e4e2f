package unnamed

import io.cynolin.android.app.model.Partner

interface PartnerDataSource {
    suspend fun deleteAll()

    suspend fun insert(vararg partners: Partner)

    suspend fun insertAndUpdateTransaction(insertPartners: Array<Partner>, updatePartners: Array<Partner>)

    suspend fun delete(vararg partners: Partner)

    suspend fun update(vararg partners: Partner)

    suspend fun getAll(): List<Partner>

    suspend fun getList(uids: List<String>): List<Partner>

    suspend fun get(uid: String): Partner?

    suspend fun getNameById(uid: String): String?

    suspend fun getPartnersFromIds(uuids: List<String>): List<Partner>
}
