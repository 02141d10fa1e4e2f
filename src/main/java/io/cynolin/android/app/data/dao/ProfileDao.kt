package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.Profile

interface ProfileDao {
    suspend fun insert(profile: Array<Profile>)

    suspend fun update(profile: Array<Profile>)

    /**
     * Returns null when no profile is stored, like PlannedTravelDao.getById.
     */
    suspend fun get(): Profile?

    suspend fun delete()
}
