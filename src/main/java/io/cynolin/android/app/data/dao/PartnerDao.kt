/*
 * Declares the suspend database operations for Partner rows: lookups by one uid or by a list of
 * uids, a name lookup, and vararg insert, update and delete.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Partner

interface PartnerDao {
    suspend fun getAll(): List<Partner>?

    suspend fun getList(list: List<String>): List<Partner>?

    suspend operator fun get(uid: String): Partner?

    suspend fun getNameById(uid: String): String?

    suspend fun getPartnersFromIds(list: List<String>): List<Partner>

    suspend fun insert(vararg partner: Partner)

    suspend fun update(vararg partner: Partner)

    suspend fun delete(vararg partner: Partner)

    suspend fun deleteAll()

    suspend fun insertAndUpdateTransaction(
        insertPartner: Array<Partner>,
        updatePartner: Array<Partner>
    ) {
        // Inserts run first, so the update that follows can change a partner added in the same
        // call.
        insert(*insertPartner)
        update(*updatePartner)
    }
}
