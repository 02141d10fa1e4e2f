/*
 * Declares Room access to the cached business partner list, which is only read in full, added to,
 * or cleared as a whole. REPLACE overwrites rows with a clashing key.
 */
package io.cynolin.android.app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.cynolin.android.app.model.BusinessPartners

@Dao
interface BusinessPartnersDao {

    @Query("SELECT * FROM BusinessPartners")
    suspend fun getAll(): List<BusinessPartners>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg businessPartner: BusinessPartners)

    @Query("DELETE FROM BusinessPartners")
    suspend fun deleteAll()
}
