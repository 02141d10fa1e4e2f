/*
 * Declares the suspend contract for reading, clearing and bulk-inserting the stored list of
 * BusinessPartners records.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.BusinessPartners

interface BusinessPartnerRepository {

    suspend fun getAll(): List<io.cynolin.android.app.model.BusinessPartners>

    suspend fun deleteAll()

    suspend fun insert(vararg businessPartner: io.cynolin.android.app.model.BusinessPartners)
}
