/*
 * Serves partner records from the local DAO. For single-partner lookups that miss locally, it
 * fetches the partner from the remote source, builds a Partner with a decoded name and a cleaned
 * plate, and inserts it so a later lookup can be answered locally. Bulk reads and all writes pass
 * straight to the DAO, and two list reads turn a null result into an empty list.
 */
package unnamed

import io.cynolin.android.app.data.dao.PartnerDao
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.utils.Utils

class PartnerRepository(private val partnerDao: PartnerDao, private val whoIsPartnerApi: PartnerRemoteSource) :
    PartnerDataSource {

    override suspend fun deleteAll() {
        partnerDao.deleteAll()
    }

    override suspend fun insert(vararg partners: Partner) {
        partnerDao.insert(*partners)
    }

    override suspend fun insertAndUpdateTransaction(insertPartners: Array<Partner>, updatePartners: Array<Partner>) {
        partnerDao.insertAndUpdateTransaction(insertPartners, updatePartners)
    }

    override suspend fun delete(vararg partners: Partner) {
        partnerDao.delete(*partners)
    }

    override suspend fun update(vararg partners: Partner) {
        partnerDao.update(*partners)
    }

    override suspend fun getAll(): List<Partner> {
        // orEmpty turns a null DAO result into an empty list, so this never returns null.
        return partnerDao.getAll().orEmpty()
    }

    override suspend fun getList(uids: List<String>): List<Partner> {
        return partnerDao.getList(uids).orEmpty()
    }

    override suspend fun get(uid: String): Partner? {
        val partner = partnerDao.get(uid)
        return if (partner != null) {
            partner
        } else {
            // Blank ids and the literal text "null" return null without a remote call; any other
            // id must parse as a Long, since toLong throws otherwise.
            if (uid.isBlank() || uid == "null") {
                null
            } else {
                val whoIsPartnerResponse = whoIsPartnerApi.executeAsync(uid.toLong())
                if (whoIsPartnerResponse != null) {
                    val p = Partner(
                        whoIsPartnerResponse.uid,
                        Utils.decodeHtml(whoIsPartnerResponse.fullName),
                        null,
                        null,
                        null,
                        null,
                        whoIsPartnerResponse.sponsor,
                        if (whoIsPartnerResponse.vehiclePlate.isNotBlank()) {
                            // Example: " AB null\n12 " trims to "AB null\n12", "null" becomes a
                            // space and the newline another, giving "AB" followed by three spaces
                            // and "12"; a blank plate is stored as "".
                            whoIsPartnerResponse.vehiclePlate.trim().replace("null", " ")
                                .replace("\n", " ")
                        } else {
                            ""
                        },
                        whoIsPartnerResponse.avatarHash
                    )
                    // The fetched partner goes through this class's insert, which forwards it to
                    // the DAO, before being returned.
                    insert(p)
                    p
                } else {
                    null
                }
            }
        }
    }

    override suspend fun getNameById(uid: String): String? {
        val partner = partnerDao.getNameById(uid)

        // On a local miss the uid goes straight to toLong with no blank or "null" check, so it
        // must be numeric; a remote hit is inserted and only its decoded name is returned.
        return if (partner == null) {

            val whoIsPartnerResponse = whoIsPartnerApi.executeAsync(uid.toLong())

            if (whoIsPartnerResponse != null) {
                val decodedName = Utils.decodeHtml(whoIsPartnerResponse.fullName)
                insert(
                    Partner(
                        whoIsPartnerResponse.uid,
                        decodedName,
                        null,
                        null,
                        null,
                        null,
                        whoIsPartnerResponse.sponsor,
                        if (whoIsPartnerResponse.vehiclePlate.isNotBlank()) {
                            whoIsPartnerResponse.vehiclePlate.trim().replace("null", " ")
                                .replace("\n", " ")
                        } else {
                            ""
                        },
                        whoIsPartnerResponse.avatarHash
                    )
                )
                decodedName
            } else {
                null
            }
        } else {
            partner
        }
    }

    override suspend fun getPartnersFromIds(uuids: List<String>): List<Partner> {
        // Unlike getAll and getList, the DAO result is returned as is, without orEmpty.
        return partnerDao.getPartnersFromIds(uuids)
    }

}
