package unnamed

import io.cynolin.android.app.data.dao.SystemParamsDao
import io.cynolin.android.app.data.repository.SystemParamsRepository

/**
 * SystemParamsDao already has the repository's members, so every call goes straight to it.
 */
class SystemParamsRepositoryImpl(private val systemParamsDao: SystemParamsDao) :
    SystemParamsRepository by systemParamsDao
