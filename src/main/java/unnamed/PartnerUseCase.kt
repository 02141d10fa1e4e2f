/*
 * Resolves partners through a local data source first and a remote service second. Missing uids
 * are fetched by numeric id, converted with toPartner and inserted locally. The result is then
 * read back from dataSource, so callers get the stored rows. getPartnerSync blocks the calling
 * thread until getPartner finishes.
 */
package unnamed

import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.WhoIsPartner
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class PartnerUseCase(val dataSource: PartnerDataSource,val service: PartnerRemoteSource) {

    suspend fun getPartners() = dataSource.getAll()


    suspend fun getPartnersFromIds(partnersIds: List<String>): List<Partner> {
        return dataSource.getPartnersFromIds(partnersIds)
    }


    suspend fun getExistentPartners(uids : List<String>)= dataSource.getList(uids)
    suspend fun addPartnerAsync(list: List<Partner>) {
        // A partner counts as an update when its uid is already among all stored partners, and as
        // an insert otherwise. Both arrays go to one transaction call.
        val ids = dataSource.getAll().map { it.uid }
        val updateList = list.filter { it.uid in ids }
        val insertList = list.filter { it.uid !in ids }
        dataSource.insertAndUpdateTransaction(insertList.toTypedArray(),updateList.toTypedArray())
    }

    /**
     * Gets the partner from the local repository. If it is missing, requests it from the
     * service and reads it from the local repository again.
     * Returns null on errors.
     */
    suspend fun getPartner(partnerId: String?):Partner?= coroutineScope {
        withContext(Dispatchers.IO) {
            try {
                // A null partnerId returns null without touching the data source.
                val p = dataSource.get(partnerId ?: return@withContext null)
                if (p == null) {
                    // parseLong throws for a non-numeric id, and the catch below turns that into
                    // null.
                    val partner = service.executeAsync(java.lang.Long.parseLong(partnerId))
                    if (partner != null) {
                        // The fetched value is discarded, and the result is whatever dataSource
                        // now holds, which may still be null.
                        dataSource.get(partnerId)
                    } else {
                        null
                    }
                }else{
                    p
                }
            }catch (e: Exception){
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    suspend fun partnerExistsOnLocal(partnerId: String): Boolean {
        return dataSource.get(partnerId) != null
    }

    suspend fun getPartnerListAsync(list:List<String>): List<Partner> {
        //checks which partner hasn't yet got persisted in local db
        val existing = dataSource.getList(list)
        val dbUids = existing.map{ it.uid }
        // Stored, empty and literal "null" ids are skipped. For example, ["12","null","","7"] with
        // "7" stored gives [12]. Any other non-numeric id makes toLong throw.
        val idsToFetch : List<Long> = list.filter { !dbUids.contains(it) && it.isNotEmpty() && it != "null" }.map{ it.toLong() }
        if (idsToFetch.isEmpty()) {
            return existing
        }
        val resp : List<WhoIsPartner> = service.executeAsync(idsToFetch)
        for (p in resp) {
            dataSource.insert(toPartner(p))
        }
        // Read again so the result includes both the rows already stored and the rows just
        // inserted.
        return dataSource.getList(list)
    }

    /**
     * Resolves partner names by uid. Partners missing from the local database
     * are fetched from the service and stored first.
     * Partners with a blank name are left out of the result.
     */
    suspend fun resolveNamesByUid(uids: List<String>): Map<String, String> {
        val cleanIds = uids
            .map { it.trim() }
            .filter { it.isNotEmpty() && it != "null" }
            .distinct()
        if (cleanIds.isEmpty()) return emptyMap()

        val localPartners = dataSource.getList(cleanIds)
        val localById = localPartners.associateBy { it.uid }

        // Fetch only missing partners from backend.
        val missingIds = cleanIds.filter { it !in localById }
        // Missing ids that are not numeric are dropped, not fetched. For example, missing
        // ["5","ab"] becomes [5] and takes the single-id branch.
        val longMissingIds = missingIds.mapNotNull { it.toLongOrNull() }
        when {
            // A single id uses the single-item call, which can return null. Several ids use the
            // list call. No ids means no request.
            longMissingIds.size == 1 -> {
                val one = service.executeAsync(longMissingIds.first())
                if (one != null) {
                    dataSource.insert(toPartner(one))
                }
            }
            longMissingIds.size > 1 -> {
                val fetched = service.executeAsync(longMissingIds)
                fetched.forEach { dataSource.insert(toPartner(it)) }
            }
        }

        // Partners whose fullName is blank are left out, so a requested uid may be absent from the
        // map.
        return dataSource.getList(cleanIds)
            .filter { it.fullName.isNotBlank() }
            .associate {
            it.uid to it.fullName
        }
    }

    fun getPartnerSync(partnerId: String) = runBlocking(EmptyCoroutineContext) {
        getPartner(partnerId)
    }

    companion object{
        /**
         * The name is HTML-decoded and four fields are left null. A blank vehiclePlate becomes "".
         * Otherwise the plate is trimmed, and each "null" and each newline becomes a space, so
         * "AB\nnull" becomes "AB" followed by two spaces.
         */
        fun toPartner(whoIs: WhoIsPartner) =
            io.cynolin.android.app.model.Partner(
                whoIs.uid,
                Utils.decodeHtml(whoIs.fullName),
                null,
                null,
                null,
                null,
                whoIs.sponsor,
                if(whoIs.vehiclePlate.isBlank()) "" else whoIs.vehiclePlate.trim().replace("null"," ").replace("\n"," "),
                whoIs.avatarHash
            )
    }
}
