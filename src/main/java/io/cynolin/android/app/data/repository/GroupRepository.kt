/*
 * Declares the suspend contract for stored Group records. Single lookups by gid and the
 * selected-group lookup return null when absent, and findByIds looks up groups from a list of id
 * strings.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.Group

interface GroupRepository {

    suspend fun insert(vararg group: Group)

    suspend fun update(vararg group: Group)

    suspend fun updateGroupsTransaction(vararg group: Group)

    suspend fun delete(vararg group: Group)

    suspend fun deleteAll()

    suspend fun get(gid: String): Group?

    suspend fun getAll(): List<Group>

    suspend fun getSelectedGroup(): Group?

    suspend fun findByIds(list: List<String>): List<Group>
}
