/*
 * Keeps locally stored zone alerts and alert types in step with the server, and drives the
 * geofences and alert screens built from them. Server calls go through the lazily obtained REST
 * client on the IO dispatcher, and almost every failure is printed and turned into null or false
 * rather than thrown. processAlerts is the main path: it resolves user and group names, replaces
 * every stored alert and fence, and on every fifth run asks region alerts to refresh. triggerAlert
 * follows a fence hit by reporting the notification and opening the alert screen. The Sync
 * variants block the calling thread on their suspend counterparts.
 */
package unnamed

import android.content.Intent
import io.cynolin.android.app.DSZANotificationAct
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.ZoneAlertCreateEvent
import io.cynolin.android.app.bus.events.ZoneAlertEvaluatedEvent
import io.cynolin.android.app.data.dao.ZoneAlertDao
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.model.Geofence
import io.cynolin.android.app.model.Group
import io.cynolin.android.app.model.Partner
import io.cynolin.android.app.model.ZoneAlert
import io.cynolin.android.app.model.ZoneAlertResource
import io.cynolin.android.app.model.ZoneAlertType
import io.cynolin.android.app.model.dto.CommentRequestDTO
import io.cynolin.android.app.model.dto.GeocodeDTO
import io.cynolin.android.app.model.dto.ZoneAlertFullResponseDTO
import io.cynolin.android.app.model.dto.ZoneAlertRequestDTO
import io.cynolin.android.app.model.dto.ZoneAlertResponseDTO
import io.cynolin.android.app.model.dto.ZoneAlertTypeDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.util.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

class ZoneAlertUseCase(
    private val alertDao: ZoneAlertDao,
    private val alertTypeDao: ZoneAlertTypeDao,
    private val fenceManager: GeofenceUseCase,
    private val resourceDao: ZoneAlertResourceDao,
    private val regionAlertsUseCase: RegionAlertsUseCase,
    private val restClientService: RestClientService,
    private val partnerUseCase: PartnerUseCase,
    private val groupRepository: GroupRepository,
    private val configUseCase: ConfigUseCase
) {
    /**
     * Resolved on the first server call, so the service is read once and then reused by every
     * method here.
     */
    private val restClient: RestClient by lazy {
        restClientService.service
    }

    /**
     * Fences are removed by alert id before the rows are deleted, because the ids can no longer be
     * read after deleteAll. processAlerts creates each fence with its alert's id.
     */
    suspend fun clearAlerts() {
        alertDao.getAll().map { it.id }.forEach {
            fenceManager.removeFence(it)
        }
        alertDao.deleteAll()
    }

    suspend fun addResource(resource: ZoneAlertResource) {
        resourceDao.insert(resource)
    }

    /**
     * Builds the like or dislike call, then runs it synchronously in a separate step. A failure
     * while building or executing becomes a null response, which yields false.
     */
    suspend fun evaluateAlert(id: String, action: String): Boolean = withContext(Dispatchers.IO) {
        val call = try {
            when (action){
                "like" -> restClient.postLike(id)
                "dislike" -> restClient.postDislike(id)
                else -> null
            }
        }
        catch (e : Exception) {
            e.printStackTrace()
            null
        }

        val response = try {
            call?.execute()
        }
        catch (e : Exception) {
            e.printStackTrace()
            null
        }
        // Success needs a 2xx response with result exactly true; an unknown action returns false
        // without a request. A success tells the alert lists to reload.
        val evaluated = response != null && response.isSuccessful && response.body()?.result == true
        if (evaluated) eventBus.post(ZoneAlertEvaluatedEvent())
        return@withContext evaluated
    }

    /**
     * Follows the same two steps as evaluateAlert but posts no event.
     */
    suspend fun evaluateComment(alert: String, id: String, action: String): Boolean = withContext(Dispatchers.IO) {
        val call = try {
            when (action) {
                "like" ->
                    restClient.postCommentLike(alert, id)
                "dislike" ->
                    restClient.postCommentDislike(alert, id)
                else -> null
            }
        }
        catch (e : Exception) {
            e.printStackTrace()
            null
        }

        val response = try {
            call?.execute()
        }
        catch (e : Exception) {
            e.printStackTrace()
            null
        }
        // Unlike evaluateAlert, a 2xx response whose body is missing or has a null result still
        // counts as success. Only an explicit false or a non-2xx code yields false.
        response?.run { return@withContext isSuccessful && body()?.result != false}
        return@withContext false
    }

    suspend fun getAlertById(id: String): ZoneAlert? {
        return alertDao.getAlertById(id)
    }

    /**
     * Blocks the calling thread until the DAO lookup returns.
     */
    fun getAlertByIdSync(id: String): ZoneAlert? {
        return runBlocking {
            return@runBlocking getAlertById(id)
        }
    }

    /**
     * Reads the raw body bytes and decodes them with the shared JsonUtils parser. A non-2xx code,
     * an empty body or a decoding error gives null.
     */
    suspend fun getAlertResourcesFromServer(id: String): ZoneAlertFullResponseDTO? = withContext(
        Dispatchers.IO) {
        return@withContext try {
            val response = restClient.getAlertRaw(id).execute()
            // A failure while reading the body is caught here, so it becomes null content instead
            // of ending the whole call.
            val responseContent = try {
                response.body()?.bytes()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (response.isSuccessful && responseContent != null && responseContent.isNotEmpty())
                JsonUtils.json.decodeFromString(ZoneAlertFullResponseDTO.serializer(), String(responseContent))
            else
                null
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    suspend fun getAlertType(id: String): ZoneAlertType? {
        return alertTypeDao.getType(id)
    }

    suspend fun getAll(): List<ZoneAlertType> {
        return alertTypeDao.getAll()
    }

    fun getAllSync(): List<ZoneAlertType> {
        return runBlocking {
            return@runBlocking getAll()
        }
    }

    /**
     * Returns the extra field of the geocode response for the given coordinates. A non-2xx code, a
     * missing body or an exception gives null.
     */
    suspend fun getDisplayName(lat: Double, long: Double): String? = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = restClient.getGeocodeDisplayName(lat, long).execute()
            return@withContext if (response.isSuccessful)
                response.body()?.extra
            else
                null
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Number of processAlerts runs after which region alerts are refreshed from the server
    val MAX_COUNT_TO_UPDATE: Int = 5
    /**
     * Counts processAlerts runs since the last region refresh. It is atomic, so concurrent runs
     * each see their own count.
     */
    val executeCount = AtomicInteger(0)


    /**
     * Fetches one alert and maps it to a ZoneAlert without saving it. Missing strings become
     * empty, addedOn becomes 0, and location index 0 is the latitude and index 1 the longitude,
     * defaulting to 0.0. The evaluated flag comes from the server here, whereas processAlerts
     * derives it from like and dislike counts.
     */
    suspend fun getNonStoredZoneAlertAsync(id: String): ZoneAlert? = withContext(Dispatchers.IO) {
        val result: ZoneAlertFullResponseDTO? = try {
            val response = restClient.getAlert(id).execute()
            if (response.isSuccessful)
                response.body()
            else
                null
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (result != null){
            return@withContext ZoneAlert(
                id = result.id ?: "",
                type = result.type ?: "",
                geodata = result.geodata?.let {
                    JsonUtils.json.encodeToString(
                        GeocodeDTO.serializer(),
                        it
                    )
                } ?: "",
                mbbox_id = result.mbboxId ?: "",
                uid = result.uid ?: "",
                gid = result.gid ?: "",
                addedOn = result.addedOn ?: 0L,
                anonymous = result.isAnonymous,
                latitude = result.location?.get(0) ?: 0.0,
                longitude = result.location?.get(1) ?: 0.0,
                active = result.active ?: false,
                notified = result.isNotified,
                evaluated = result.isEvaluated,
                userName = result.userName ?: "",
                groupName = result.groupName ?: ""
            )
        }
        else {
            return@withContext null
        }
    }

    /**
     * Fetches the whole alert again for each call and picks one field by name. Only "description",
     * "audio" and "photo" are recognised; any other name gives null.
     */
    suspend fun getResource(resource: String, alert: ZoneAlert): String? = withContext(
        Dispatchers.IO) {
        return@withContext try {
            val response = restClient.getAlert(alert.id).execute()
            val details = try {
                if (response.isSuccessful)
                    response.body()
                else
                    null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (details != null)
                when (resource) {
                    "description" -> details.description
                    "audio" -> details.audio
                    "photo" -> details.photo
                    else -> null
                }
            else
                null
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Resolves to the Long overload, so it reads the local resource DAO, not the server.
     */
    fun getResourceSync(id: Long): ZoneAlertResource? {
        return runBlocking {
            return@runBlocking getResource(id)
        }
    }

    suspend fun getZoneAlert(id: String): ZoneAlert? {
        return alertDao.getAlertById(id)
    }

    /**
     * The result is true only when the response body carries result true.
     */
    suspend fun postAlert(content: ZoneAlertRequestDTO, resource: ZoneAlertResource) : Boolean{
        val response = withContext(Dispatchers.IO) {
            return@withContext try {
                restClient.postAlert(content).execute()
            }
            catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        response?.run {
            if (!isSuccessful)
                // On a non-2xx response the error body is not read, so it is closed here.
                errorBody()?.close()
        }

        val result = response?.run{
            body()?.let {
                it.result
            } ?: false
        } ?: false

        // The event is posted on every outcome, including failures, with the result telling
        // listeners whether the alert was created.
        eventBus.post(ZoneAlertCreateEvent(result))

        return result
    }

    /**
     * The process-wide default bus, fetched on first post.
     */
    private val eventBus by lazy {
        EventBus.getDefault()
    }

    suspend fun postComment(id: String, content: String): Boolean = withContext(Dispatchers.IO) {
        val response = try {
            restClient.postComment(id, CommentRequestDTO(content)).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // A 201 code alone counts as success whatever the body holds. Any other code needs 2xx and
        // result true, so a 200 with result false gives false.
        return@withContext (response != null && response.code() == 201) || (response != null && response.isSuccessful && response.body()?.result == true)
    }

    suspend fun processAlerts(list: List<ZoneAlertResponseDTO>) {
        // Partners already stored locally for the uids in the list. Entries without a uid are
        // skipped.
        val users = partnerUseCase.getExistentPartners(list.mapNotNull { it.uid }).toMutableList()

        val userList = list.mapNotNull { it.uid }.toSet()
        val existentUsers = users.map { it.uid }.toSet()

        // Only uids with no local partner are fetched from the server. For example, uids {a, b, c}
        // with only a stored fetches b and c.
        val usersNotExists = userList - existentUsers

        if (usersNotExists.isNotEmpty()) {
            val request = partnerUseCase.getPartnerListAsync(usersNotExists.toList())
            if (request.isNotEmpty()) {
                users.addAll(request)
            }
        }

        // Both maps are keyed by id, so with duplicate ids the last entry wins.
        val groupMap = mutableMapOf<String, Group>()
        val usersMap = mutableMapOf<String, Partner>()
        val groupsFromDB = groupRepository.findByIds(list.mapNotNull { it.gid })
        val zAlerts = mutableListOf<ZoneAlert>()

        users.forEach { usersMap[it.uid] = it }
        groupsFromDB.forEach { g ->
            groupMap[g.gid] = g
        }
        for (res in list) {
            val groupName = groupMap[res.gid]?.groupName ?: ""
            // An alert with no uid, or whose partner could not be found, gets an empty user name.
            // A missing group gives an empty group name.
            val userName = res.uid?.let { uid -> usersMap[uid]?.fullName ?: "" } ?: ""

            zAlerts.add(
                ZoneAlert(
                    id = res.id ?: "",
                    type = res.type ?: "",
                    geodata = res.geodata?.let { JsonUtils.json.encodeToString(GeocodeDTO.serializer(), it) } ?: "",
                    mbbox_id = res.mbboxId ?: "",
                    uid = res.uid ?: "",
                    gid = res.gid ?: "",
                    addedOn = res.addedOn ?: 0L,
                    anonymous = res.isAnonymous,
                    latitude = res.location?.get(0) ?: 0.0,
                    longitude = res.location?.get(1) ?: 0.0,
                    active = res.active ?: false,
                    notified = res.isNotified,
                    evaluated = (res.likesCount?:0 > 0 || res.dislikesCount?:0 > 0),
                    userName = userName,
                    groupName = groupName
                )
            )
        }
        // Runs after names are resolved and before the insert. It drops all previous alerts and
        // fences, so the list fully replaces them, and an empty list leaves nothing stored.
        clearAlerts()
        alertDao.insert(*zAlerts.toTypedArray())

        val geofences = mutableListOf<Geofence>()

        zAlerts.map {
            // The radius comes from the stored alert type, so it depends on updateAlertTypes
            // having filled that table. An unknown type falls back to 200.
            val radius = alertTypeDao.getType(it.type)?.radius ?: 200L
            geofences.add(Geofence(fenceId = it.id, latitude = it.latitude, longitude = it.longitude, isTriggered = false, radius = radius))
        }

        fenceManager.createFence(geofences.toTypedArray())

        // Runs 1 to 4 return here. The fifth run resets the counter to 0 and refreshes region
        // alerts.
        if (executeCount.incrementAndGet() < MAX_COUNT_TO_UPDATE)
            return

        executeCount.set(0)
        regionAlertsUseCase.updateFromServer()
    }

    suspend fun triggerAlert(alert: ZoneAlert): Unit = withContext(Dispatchers.IO) {
        val config = configUseCase.getConfig()
        val zaDisabledTypesString = config.zaDisabledTypes
        // The config string is parsed as a JSON object whose keys are disabled alert types. A
        // string that cannot be parsed is treated as having no disabled types.
        val zaDisabledTypes = try {
            JSONObject(zaDisabledTypesString)
        }
        catch (e: Exception) {
            JSONObject()
        }

        // When the type is disabled or the alarm setting is off, nothing is sent, stored or shown.
        if(zaDisabledTypes.has(alert.type) || !config.CZAlarmOnZA) {
            return@withContext
        }

        // The notified flag records the server's answer. A non-2xx code, a missing body or an
        // exception stores false.
        val notify = try {
            val response = restClient.postNotify(alert.id).execute()

            if(response.isSuccessful) {
                response.body()?.result ?: false
            }
            else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // The stored alert is updated before the screen opens, so the notified state is saved even
        // if no app context is available.
        alertDao.update(alert.copy(notified = notify))

        // The activity is started on the main thread from the application context. It needs
        // FLAG_ACTIVITY_NEW_TASK because that context is not an activity. With no context, nothing
        // is shown.
        withContext(Dispatchers.Main) {
            CynoLin.getAppContext()?.run {
                val intent = Intent(this, DSZANotificationAct::class.java)
                intent.putExtra("alert", alert.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
    }

    /**
     * On a 2xx response with a body, every stored type is replaced by the mapped list, and the DTO
     * list is returned. Otherwise null is returned and the stored types stay as they were.
     */
    suspend fun updateAlertTypes(): List<ZoneAlertTypeDTO>? = withContext(Dispatchers.IO) {
        val response = try {
            restClient.getTypes().execute()
        }
        catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val types = response?.run {
            if (isSuccessful)
            body()
            else
                null
        }

        if (types != null){
            alertTypeDao.deleteAll()

            // Both the English and the Portuguese names are taken from the first displayNames
            // entry.
            types.map{ t->
                ZoneAlertType(
                    id = t.id,
                    alertIcon = t.alertIcon,
                    displayNameEN = t.displayNames[0].en,
                    type = t.type,
                    displayNamePT = t.displayNames[0].pt,
                    radius = t.radius
                )
            }.also { alertTypeDao.insert(*it.toTypedArray()) }
        }
        return@withContext types
    }

    suspend fun updateResource(resource: ZoneAlertResource) {
        resourceDao.update(resource)
    }

    suspend fun getResource(id: Long): ZoneAlertResource? {
        return resourceDao.get(id)
    }
}
