/*
 * Declares the suspend contract for GroupPartner records, which get looks up by a gid and uid
 * pair. Most queries filter by gid, while isPartnerInGroup and getAllGroupPartnerUids take none.
 * Two batch methods combine updates, inserts and, in one of them, deletes in a single call.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerStats

interface GroupPartnerRepository {

    suspend fun insert(vararg groupPartner: GroupPartner)

    suspend fun get(gid: String, uid: String): GroupPartner?

    suspend fun update(vararg groupPartner: GroupPartner)

    suspend fun delete(vararg groupPartner: GroupPartner)

    suspend fun deleteAll()

    suspend fun getOnlineCount(gid: String): Int

    suspend fun getGroupCount(gid: String): Int

    suspend fun getOnlineGroupPartners(gid: String): List<GroupPartner>

    suspend fun getTruncatingLargeInactiveUsersList(
        gid: String
    ): List<GroupPartner>

    suspend fun deleteAll(gid: String)

    suspend fun getAll(gid: String): List<GroupPartner>

    suspend fun getGroupPartnerStats(gid: String): GroupPartnerStats

    suspend fun isPartnerInGroup(uid: String): Boolean

    /**
     * Takes limit before offset, both Int, for paging through one group's partners.
     */
    suspend fun getGroupPartnersByOffset(gid: String, limit: Int, offset: Int): List<GroupPartner>

    suspend fun getAllGroupPartnerUids(): List<String>

    /**
     * The update list may be null, but the insert and delete lists may not, so callers with
     * nothing to insert or delete pass empty lists.
     */
    suspend fun updateTransaction(
        groupPartnerToUpdate: List<GroupPartner>?,
        groupPartnerToInsert: List<GroupPartner>,
        groupPartnerToDelete: List<GroupPartner>
    )

    suspend fun updateTransactionWithoutDelete(
        groupPartnerToUpdate: List<GroupPartner>?,
        groupPartnerToInsert: List<GroupPartner>
    )
    suspend fun hasDataForGroup(gid: String) : Boolean
}
