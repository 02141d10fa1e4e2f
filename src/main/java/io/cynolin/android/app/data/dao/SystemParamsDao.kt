/*
 * Declares the SystemParams storage operations by restating the SystemParamsRepository methods, so
 * the implementing DAO also serves as that repository.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.data.repository.SystemParamsRepository
import io.cynolin.android.app.model.SystemParams

interface SystemParamsDao : SystemParamsRepository {
    override suspend fun get(): SystemParams?

    override suspend fun insert(systemParams: SystemParams)

    override suspend fun update(systemParams: SystemParams)

    override suspend fun delete()
}
