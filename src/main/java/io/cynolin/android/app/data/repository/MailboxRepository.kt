/*
 * Declares suspend access to Mailbox records; getById and getByMid return a non-null Mailbox,
 * unlike nullable lookups elsewhere.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.Mailbox

interface MailboxRepository {

    suspend fun insert(vararg mailbox: Mailbox)

    suspend fun update(vararg mailbox: Mailbox)

    suspend fun getById(id: String): Mailbox

    suspend fun getByMid(id: String): Mailbox

    suspend fun getAll(): List<Mailbox>

    suspend fun deleteAll()
}
