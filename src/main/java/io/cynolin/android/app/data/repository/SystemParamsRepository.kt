/*
 * Declares suspend storage for a single SystemParams record: get and delete take no key.
 */
package io.cynolin.android.app.data.repository

import io.cynolin.android.app.model.SystemParams

interface SystemParamsRepository {

    suspend fun insert(systemParams: SystemParams)

    suspend fun get(): SystemParams?

    suspend fun update(systemParams: SystemParams)

    suspend fun delete()
}
