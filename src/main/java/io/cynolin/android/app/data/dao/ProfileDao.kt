package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Profile

interface ProfileDao {
    suspend fun insert(profile: Array<Profile>)

    suspend fun update(profile: Array<Profile>)

    /**
     * Declared non-null, unlike PlannedTravelDao.getById, which returns null when nothing matches.
     */
    suspend fun get(): Profile

    suspend fun delete()
}
