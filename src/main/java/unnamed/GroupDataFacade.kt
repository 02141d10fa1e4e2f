/*
 * Gathers group, partner, avatar, vehicle, location and critical-zone access behind one object,
 * and most methods forward directly to the injected use cases and repositories. Its own logic is
 * limited to two things: building GeoJSON FeatureCollection objects from critical zones and their
 * events, and finding a partner's uid from an avatar hash. The class holds no state beyond its
 * dependencies, so its methods have no required call order. The online-watcher start, stop and
 * status members all delegate to groupPartnerUseCase.
 */
package unnamed

import android.widget.ImageView
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.model.Avatar
import io.cynolin.android.app.model.CriticalZone
import io.cynolin.android.app.model.CriticalZoneEvent
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.GroupPartner
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.Location
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.VehicleUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class GroupDataFacade(
    private val groupPartnerUseCase: GroupPartnerUseCase,
    private val partnerRepository: PartnerUseCase,
    private val avatarUseCase: AvatarUseCase,
    private val vehicleUseCase: VehicleUseCase,
    private val locationUseCase: LocationUseCase,
    private val criticalZoneRepository: CriticalZoneRepository,
    private val groupRepository: GroupRepository
) {
    fun getCurrentGroup(): CurrentGroup? {
        return this.groupPartnerUseCase.getCurrentGroup()
    }

    suspend fun getPartnerVehicle(partner: Partner): Vehicle? {
        // Only this lookup is moved to the IO dispatcher. The other suspend methods here call
        // their dependency in the caller's context.
        return withContext(Dispatchers.IO) {
            this@GroupDataFacade.vehicleUseCase.getVehicleByUid(partner.uid)
        }
    }

    suspend fun getCurrentLocation(): Location? {
        return this.locationUseCase.get()
    }

    suspend fun getGroup(groupId: String): Group? {
        return this.groupRepository.get(groupId)
    }

    suspend fun loadAvatarAsync(avatarHash: String, imageView: ImageView) {
        this.avatarUseCase.loadAvatarAsync(avatarHash, imageView)
    }

    suspend fun loadAvatarAsync(avatarHash: String): Avatar? {
        return this.avatarUseCase.loadAvatarAsync(avatarHash)
    }

    /**
     * Unlike the two suspend loadAvatarAsync overloads above, this is a plain blocking-style call
     * that returns a non-null Avatar.
     */
    fun loadDefaultAvatarAsync(avatarHash: String): Avatar {
        return this.avatarUseCase.loadDefaultAvatarAsync(avatarHash)
    }

    suspend fun updatePartners(): Boolean {
        // If there is no current group, an empty string is passed as the group id. How that case
        // is handled is up to groupPartnerUseCase.
        return this.groupPartnerUseCase.updateDataAsync(this.groupPartnerUseCase.getCurrentGroup()?.gid ?: "")
    }

    /**
     * Both flags are read from groupPartnerUseCase on every access and are not cached.
     */
    val isWatcherActive: Boolean
        get() = this.groupPartnerUseCase.isWatcherActive()
    val isWatcherStarting: Boolean
        get() = this.groupPartnerUseCase.isWatcherStarting()

    suspend fun updateDataAsync(groupId: String): Boolean {
        return this.groupPartnerUseCase.updateDataAsync(groupId)
    }

    suspend fun loadGroupPartnersPresentation(groupPartners: List<GroupPartner>): List<GroupPartnerPresentation> {
        return this.groupPartnerUseCase.loadGroupPartnerPresentation(groupPartners)
    }

    suspend fun loadOnlineGroupPartners(gid: String): List<GroupPartner> {
        return this.groupPartnerUseCase.loadOnlineGroupPartners(gid)
    }

    fun startOnlineWatcher(gid: String) {
        this.groupPartnerUseCase.startOnlineWatcher(gid)
    }

    fun stopOnlineWatcher() {
        this.groupPartnerUseCase.stopOnlineWatcher()
    }

    /**
     * Each zone becomes a GeoJSON Point feature. For example, a zone at latitude 48.1 and
     * longitude 11.5 yields
     * {"type":"Feature","properties":{"radius":400},"geometry":{"type":"Point","coordinates":[11.5,48.1]}}.
     */
    suspend fun getCriticalZones(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("type", "FeatureCollection")
        val jsonArray = JSONArray()
        val list: List<CriticalZone> = this.criticalZoneRepository.getAll()
        // This guard only skips the loop. An empty list still returns
        // {"type":"FeatureCollection","features":[]}.
        if (list.isNotEmpty()) {
            for (item in list) {
                val feature = JSONObject()
                feature.put("type", "Feature")
                val properties = JSONObject()
                // Every feature gets the same radius of 400; nothing is taken from the individual
                // zone.
                properties.put("radius", 400)
                feature.put("properties", properties)
                val geometry = JSONObject()
                geometry.put("type", "Point")
                val coordinates = JSONArray()
                // Longitude is added before latitude, which is the GeoJSON position order.
                coordinates.put(item.longitude)
                coordinates.put(item.latitude)
                geometry.put("coordinates", coordinates)
                feature.put("geometry", geometry)
                jsonArray.put(feature)
            }
        }
        jsonObject.put("features", jsonArray)
        return jsonObject
    }

    suspend fun getCriticalZonesEvents(): JSONObject {
        val allEvents: List<CriticalZoneEvent> = this.criticalZoneRepository.getAllEvents()
        val featureCollection = JSONObject()
        featureCollection.put("type", "FeatureCollection")
        val jsonArray = JSONArray()
        // With no events the result still has "type" and an empty "features" array, like
        // getCriticalZones.
        if (allEvents.isEmpty()) {
            featureCollection.put("features", jsonArray)
            return featureCollection
        }
        for (event in allEvents) {
            val feature = JSONObject()
            feature.put("type", "Feature")
            // Event features carry an empty properties object, where zone features carry a radius.
            feature.put("properties", JSONObject())
            val geometry = JSONObject()
            geometry.put("type", "Point")
            val coordinates = JSONArray()
            coordinates.put(event.longitude)
            coordinates.put(event.latitude)
            geometry.put("coordinates", coordinates)
            feature.put("geometry", geometry)
            jsonArray.put(feature)
        }
        featureCollection.put("features", jsonArray)
        return featureCollection
    }

    suspend fun getPartner(partnerId: String): Partner? {
        return this.partnerRepository.getPartner(partnerId)
    }

    suspend fun getPartnerIdByAvatarHash(avatarHash: String): String? {
        // Loads all partners and returns the uid of the first one whose avatarHash matches.
        // Returns null if there is no match or the list is empty.
        return this.partnerRepository.getPartners()
            .find { it.avatarHash == avatarHash }?.uid
    }

    suspend fun updateGroupBuddies(gid: String) {
        // This only starts the server fetch; nothing is returned to the caller.
        this.groupPartnerUseCase.getOnlineBuddiesFromServer(gid)
    }
}
