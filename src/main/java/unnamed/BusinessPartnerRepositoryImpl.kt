package unnamed

import io.cynolin.android.app.data.dao.BusinessPartnersDao
import io.cynolin.android.app.data.repository.BusinessPartnerRepository
import io.cynolin.android.app.model.BusinessPartners

/**
 * The business partners of the resume bundle, kept in the local database.
 */
class BusinessPartnerRepositoryImpl(private val businessPartnersDao: BusinessPartnersDao) : BusinessPartnerRepository {

    override suspend fun getAll(): List<BusinessPartners> = businessPartnersDao.getAll()

    override suspend fun deleteAll() = businessPartnersDao.deleteAll()

    override suspend fun insert(vararg businessPartner: BusinessPartners) = businessPartnersDao.insert(*businessPartner)
}
