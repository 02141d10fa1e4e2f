/*
 * Manages vehicle data for the app: the user's own vehicles mirrored from the server, a local
 * table of known vehicles, vehicle color and type definitions, and per-type SVG icons cached under
 * the app's files directory. Server calls go through the REST client on the IO dispatcher, and any
 * call that changes the user's vehicles ends by reloading them from the server and posting a
 * list-updated event. Type icons are stored as a default template per type and hash, and a small
 * metadata JSON file maps each type to its current hash and master color. Colored icons are made
 * on demand by swapping the master color in the template and are cached next to it.
 */
package io.cynolin.android.app.usecases

import android.content.Context
import android.util.Base64

import com.caverock.androidsvg.SVG

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.MyVehiclesListUpdatedEvent
import io.cynolin.android.app.model.MyVehicle
import io.cynolin.android.app.model.Vehicle
import io.cynolin.android.app.model.VehicleColor
import io.cynolin.android.app.model.VehicleType
import io.cynolin.android.app.model.dto.UserVehicleDTO
import io.cynolin.android.app.model.dto.VehicleDTO
import io.cynolin.android.app.model.dto.VehicleFullHashesTypeDTO
import io.cynolin.android.app.model.dto.VehicleHashesTypesDTO
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.util.JsonUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import unnamed.MyVehicleRepository
import unnamed.VehicleRepository

/**
 * Holds a metadata map and a call counter as mutable state and does nothing to guard them, so they
 * are shared by every coroutine that calls into one instance.
 */
class VehicleUseCase(
    private val myVehicleRepository: MyVehicleRepository,
    private val vehiclesRepository: VehicleRepository,
    private val restClientService: RestClientService
) {

    /**
     * Resolved on first use, which happens during construction because the init block reads the
     * files directory through it.
     */
    private val context: Context by lazy {
        CynoLin.getAppContext()
    }
    private val restClient: RestClient by lazy {
        restClientService.service
    }
    private val eventBus: EventBus by lazy {
        EventBus.getDefault()
    }
    /**
     * Maps each type name to an entry with its hash, masterColor and fileMime; it is replaced as a
     * whole by loading or saving, never edited in place.
     */
    private var typesMetadata = JSONObject()
    /**
     * Counts calls to addOrUpdateLocalVehicle so that duplicate cleanup runs once per 200 batches
     * instead of on every batch.
     */
    private var updateCounter = 0

    init {
        loadTypesMetadata()
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The added separator means the files directory itself, or a sibling such as "files2", does
     * not count as inside. For example, a type of "../x" resolves outside the directory and gives
     * false.
     */
    private fun isInsideFilesDir(file: File): Boolean {
        val base = context.filesDir.canonicalFile
        val target = file.canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Returns the template only when the metadata has a hash for the type and the resolved path
     * stays inside the files directory; otherwise it returns null without touching the network.
     */
    private fun getDefaultTypeFile(type: String): ByteArray? {
        val hash = getMetadataProperty(type, "hash") ?: return null
        val file = File("${context.filesDir}/$type/$hash/default")
        return if (isInsideFilesDir(file) && file.exists()) {
            file.readBytes()
        } else {
            null
        }
    }

    /**
     * Entries may be held either as nested JSON objects or as JSON text, and both are accepted. It
     * returns null when the type is absent, when the entry is of another kind, or when parsing the
     * text throws.
     */
    private fun getMetadataProperty(type: String, property: String): String? {
        val typeData = typesMetadata.opt(type) ?: return null
        return try {
            val typeJson = when (typeData) {
                is String -> JSONObject(typeData)
                is JSONObject -> typeData
                else -> null
            }
            typeJson?.optString(property)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Runs from init, so the metadata on disk is read once per instance. A missing or unparsable
     * file leaves an empty map, and every lookup then returns null.
     */
    private fun loadTypesMetadata() {
        val metadataFile = File(context.filesDir, "types.json")
        typesMetadata = if (metadataFile.exists()) {
            try {
                JSONObject(metadataFile.readText())
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject()
            }
        } else {
            JSONObject()
        }
    }

    /**
     * The in-memory map is replaced only after the write succeeds, so memory and file stay in
     * step. A failed write keeps the previous map.
     */
    private fun saveTypesMetadata(metadata: JSONObject) {
        try {
            val metadataFile = File(context.filesDir, "types.json")
            metadataFile.writeText(metadata.toString())
            typesMetadata = metadata
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The counter goes up before the check, so the 200th call resets it to 0 and cleans duplicates
     * before doing its own work.
     */
    suspend fun addOrUpdateLocalVehicle(vehicles: Array<Vehicle>) {
        updateCounter++
        if (updateCounter >= 200) {
            updateCounter = 0
            cleanDuplicateVehicles()
        }

        // Fetches all matching rows in one query and keys them by uid; if several stored rows
        // share a uid, associateBy keeps the last one.
        val alreadyInsertedVehicles = vehiclesRepository.getVehiclesByUid(vehicles.map { it.uid })
            .associateBy { it.uid }

        // check which ones need updating
        val updateNeeded = ArrayList<Vehicle>()
        val insertNeeded = ArrayList<Vehicle>()

        // Only plate, type and color are compared, so a vehicle that differs only in other fields,
        // such as model, is left unchanged.
        for(v in vehicles) {
            val alreadyInsertedVehicle = alreadyInsertedVehicles[v.uid]
            if (alreadyInsertedVehicle != null) {
                // no update needed?
                if (
                    alreadyInsertedVehicle.vehiclePlate != v.vehiclePlate ||
                    alreadyInsertedVehicle.vehicleType != v.vehicleType ||
                    alreadyInsertedVehicle.vehicleColor != v.vehicleColor
                ) {
                    // needs update
                    updateNeeded.add(v.copy(id = alreadyInsertedVehicle.id)) // make sure to use the same id
                }
            } else {
                // insert
                insertNeeded.add(v)
            }
        }

        // The transaction is skipped when every vehicle is already stored unchanged.
        if (updateNeeded.isNotEmpty() || insertNeeded.isNotEmpty()) {
            vehiclesRepository.insertOrUpdateTransaction(updateNeeded.toTypedArray(), insertNeeded.toTypedArray())
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun addVehicle(vehicle: VehicleDTO): Boolean = withContext(Dispatchers.IO) {
        val webResult = try {
            // The error body is closed so the failed response does not hold its connection open.
            // The result is true only for a successful status whose body reports result true.
            val response = restClient.addVehicle(vehicle).execute()
            @Suppress("BooleanLiteralArgument")
            if (!response.isSuccessful) response.errorBody()?.close()
            response.isSuccessful && (response.body()?.result == true)
        } catch (e: Exception) {
            e.printStackTrace()
            false // error
        } finally {
            // Placed in finally so the user's vehicle list is reloaded and the event posted even
            // when the request fails or throws.
            updateMyVehiclesFromServer(true)
        }

        webResult
    }

    suspend fun addVehicleColor(vehicleColor: VehicleColor) {
        vehiclesRepository.addVehicleColor(vehicleColor)
    }

    suspend fun addVehicleType(vehicleType: VehicleType) {
        vehiclesRepository.addVehicleType(vehicleType)
    }

    /**
     * Returns true at the first type whose default file for the remote hash is missing, or whose
     * entry lacks a field. It returns false only when every listed type is present, which includes
     * an empty array.
     */
    suspend fun checkNeedsUpdate(payload: JSONArray): Boolean {
        for (i in 0 until payload.length()) {
            try {
                val typeObj = payload.getJSONObject(i)
                val type = typeObj.getString("type")
                val remoteHash = typeObj.getString("hash")
                
                val file = File("${context.filesDir}/$type/$remoteHash/default")
                if (!file.exists()) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
        return false
    }

    /**
     * Removes duplicate vehicles from the database.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun cleanDuplicateVehicles() = withContext(Dispatchers.IO) {
        // Errors are logged and swallowed, so a failed cleanup does not stop the batch in
        // addOrUpdateLocalVehicle that triggered it.
        try {
            vehiclesRepository.deleteDuplicates()
            android.util.Log.d("VehicleUseCase", "Cleaned duplicates via SQL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    
    /**
     * Deletes stored rows one at a time, in the order getAll returns them.
     */
    suspend fun deleteMyVehicles() {
        myVehicleRepository.getAll().forEach { myVehicle ->
            myVehicleRepository.delete(myVehicle)
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun deleteVehicle(id: Long): Boolean = withContext(Dispatchers.IO) {
        val webResult = try {
            val response = restClient.deleteVehicle(id).execute()
            @Suppress("BooleanLiteralArgument")
            if (!response.isSuccessful) response.errorBody()?.close()
            response.isSuccessful && (response.body()?.result == true)
        } catch (e: Exception) {
            e.printStackTrace()
            false // error
        } finally {
            updateMyVehiclesFromServer(true)
        }

        webResult
    }

    suspend fun deleteVehicleById(id: String) {
        vehiclesRepository.deleteVehicleById(id)
    }

    /**
     * Reads only the local table; it does not contact the server.
     */
    suspend fun getMyVehicles(): List<MyVehicle> = withContext(Dispatchers.IO) {
        myVehicleRepository.getAll()
    }

    /**
     * Tries in order: a cached file for this color, then, for SVG only, a file made from the
     * type's default template. Other file types come only from the cache.
     */
    private suspend fun getVehicleFile(vehicleColorHex: String, vehicleType: String, fileType: String): ByteArray? {
        return withContext(Dispatchers.IO) {
            val colorHex = vehicleColorHex.replace("#", "").trim()
            // Without a known hash for the type there is no directory to look in, so no file can
            // be found or made.
            val hash = getMetadataProperty(vehicleType, "hash") ?: return@withContext null
            val typeDir = File("${context.filesDir}/$vehicleType/$hash")
            val colorFile = File(typeDir, "$colorHex.$fileType")

            if (!isInsideFilesDir(colorFile)) {
                return@withContext null
            }

            if (colorFile.exists()) {
                return@withContext colorFile.readBytes()
            }

            if (!fileType.equals("svg", ignoreCase = true)) {
                return@withContext null
            }

            // If the template is missing, the full definitions are downloaded once and the lookup
            // is tried again.
            var svg = getDefaultTypeFile(vehicleType)
            if (svg == null) {
                updateFullDefinitions()
                svg = getDefaultTypeFile(vehicleType)
            }

            // A plain text replacement done in any letter case. For example, color "#FF0000" with
            // master color "#00AA00" turns every "00AA00" or "00aa00" in the template into
            // "FF0000", and the result is saved as FF0000.svg.
            svg?.let { defaultSvgBytes ->
                try {
                    var customizedSvg = defaultSvgBytes.toString(kotlin.text.Charsets.UTF_8)

                    // Returns null from the let block, and so from the whole call, when the type
                    // has no master color.
                    val masterColor = getMetadataProperty(vehicleType, "masterColor") ?: return@let null
                    val masterColorHex = masterColor.replace("#", "").trim()
                    customizedSvg = customizedSvg.replace(masterColorHex, colorHex, true)

                    android.util.Log.d("VehicleUseCase", "vehicle: $vehicleType, color: $vehicleColorHex, masterColor: $masterColor")
                    android.util.Log.d("VehicleUseCase", "Customized SVG: $customizedSvg")

                    // The result is written to the color file so later calls for the same type and
                    // color are served from the cache.
                    typeDir.mkdirs()
                    val bytes = customizedSvg.toByteArray(kotlin.text.Charsets.UTF_8)
                    java.io.FileOutputStream(colorFile).use { it.write(bytes) }
                    bytes
                } catch (e: Exception) {
                    android.util.Log.e("VehicleUseCase", "Error generating SVG for $vehicleType with color $vehicleColorHex", e)
                    null
                }
            }
        }
    }

    /**
     * Decodes the icon bytes as UTF-8 text; it returns null whenever getVehicleFile does.
     */
    suspend fun getSVGType(color: String, type: String): String? {
        return getVehicleFile(color, type, "svg")?.toString(kotlin.text.Charsets.UTF_8)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getSVGTypePath(color: String, type: String): String? = withContext(Dispatchers.IO) {
        val colorHex = color.replace("#", "").trim()
        // An unknown type triggers a definitions refresh, which may download full definitions, and
        // then the lookup is tried once more.
        val hash = getMetadataProperty(type, "hash") ?: run {
            updateDefinitions()
            getMetadataProperty(type, "hash")
        } ?: return@withContext null

        val colorFilePath = "${context.filesDir}/$type/$hash/$colorHex.svg"

        if (!isInsideFilesDir(File(colorFilePath))) {
            return@withContext null
        }

        if (File(colorFilePath).exists()) {
            return@withContext colorFilePath
        }

        // Fallback to getVehicleFile which handles SVG generation
        if (getVehicleFile(colorHex, type, "svg") != null) colorFilePath else null
    }

    /**
     * Not a suspend function, so the template is read on the caller's thread.
     */
    fun getSVGTypeSize(type: String): IntArray {
        // Falls back to 60 by 60 when there is no template or AndroidSVG cannot parse it. The
        // document width and height are cut to whole numbers.
        val defaultTypeFile = getDefaultTypeFile(type) ?: return intArrayOf(60, 60)
        return try {
            val svg = SVG.getFromString(defaultTypeFile.toString(kotlin.text.Charsets.UTF_8))
            intArrayOf(svg.documentWidth.toInt(), svg.documentHeight.toInt())
        } catch (e: Exception) {
            intArrayOf(60, 60)
        }
    }

    /**
     * Checks the local table first and calls the server only when the uid is not stored.
     */
    suspend fun getVehicleByUid(uid: String): Vehicle? {
        return withContext(Dispatchers.IO) {
            // from local database
            val dbVehicle = vehiclesRepository.getVehicleByUid(uid)
            if (dbVehicle != null) {
                return@withContext dbVehicle
            }
            // from online database
            try {
                // The uid is parsed as an Int; a non-numeric uid throws, which is caught below and
                // gives null.
                val response = restClient.getSelectedUserVehicle(uid.toInt()).execute()
                if (!response.isSuccessful) {
                    response.errorBody()?.close()
                    return@withContext null
                }
                response.body()?.let {
                    // remoteId keeps the server's vehicle id, uid the uid that was requested.
                    val v = Vehicle(
                        remoteId = it.id.toString(),
                        uid = uid,
                        selected = false,
                        vehiclePlate = it.licPlate,
                        vehicleType = it.type,
                        vehicleColor = it.color,
                        vehicleModel = it.model,
                        vehicleUnique = it.uniqueFeatures
                    )
                    // Passed as an insert, so the fetched vehicle is found locally on the next
                    // lookup.
                    vehiclesRepository.insertOrUpdateTransaction(emptyArray(), arrayOf(v))
                    return@let v
                } ?: run {
                    return@withContext null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext null
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun getVehicleFromRemote(id: Int): UserVehicleDTO? = withContext(Dispatchers.IO) {
        try {
            val response = restClient.getSelectedUserVehicle(id).execute()
            if (!response.isSuccessful) response.errorBody()?.close()
            if (response.isSuccessful) {
                return@withContext response.body()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        null
    }

    suspend fun getVehicleTypes(): List<VehicleType> {
        return vehiclesRepository.getVehicleTypes()
    }

    /**
     * Turns a failure into an empty list, so callers of this method cannot tell an error apart
     * from having no vehicles.
     */
    suspend fun getVehicles(): List<VehicleDTO> = fetchVehicles() ?: emptyList()

    /**
     * Null when the request fails or throws, so callers can tell an error from an empty list.
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    private suspend fun fetchVehicles(): List<VehicleDTO>? = withContext(Dispatchers.IO) {
        try {
            val response = restClient.getVehicles().execute()
            if (!response.isSuccessful) response.errorBody()?.close()
            if (response.isSuccessful) {
                // A successful response with no body is treated as an empty list, not as a
                // failure.
                return@withContext response.body() ?: emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        null
    }

    /**
     * runBlocking holds the calling thread until the repository query ends.
     */
    fun getVehiclesByUidAndPlateSync(uid: String, plate: String) = runBlocking {
        vehiclesRepository.getVehicleByUidAndPlate(uid, plate)
    }

    /**
     * Also blocks the calling thread; the uid and plate pairs go to the repository's
     * getVehicleByUid overload.
     */
    fun getVehiclesByUidListAndPlateListSync(uidAndPlateList: List<Pair<String, String>>) = runBlocking {
        vehiclesRepository.getVehicleByUid(uidAndPlateList)
    }

    suspend fun getVehiclesColor(): List<VehicleColor> {
        return vehiclesRepository.getVehicleColors()
    }

    /**
     * True only when both color and type definitions are stored locally, that is, once definitions
     * have been loaded at least once.
     */
    suspend fun isAsyncAllowed(): Boolean {
        return vehiclesRepository.getVehicleColors().isNotEmpty()
                && vehiclesRepository.getVehicleTypes().isNotEmpty()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun saveVehicle(vehicle: VehicleDTO): Boolean = withContext(Dispatchers.IO) {
        val webResult = try {
            val response = restClient.saveVehicle(vehicle).execute()
            @Suppress("BooleanLiteralArgument")
            if (!response.isSuccessful) response.errorBody()?.close()
            response.isSuccessful && (response.body()?.result == true)
        } catch (e: Exception) {
            e.printStackTrace()
            false // error
        } finally {
            updateMyVehiclesFromServer(true)
        }

        webResult
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun saveVehicleProps(vehicle: VehicleDTO): Boolean = withContext(Dispatchers.IO) {
        val webResult = try {
            val response = restClient.saveVehicle(vehicle).execute()
            if (!response.isSuccessful) response.errorBody()?.close()
            response.isSuccessful && (response.body()?.result == true)
        } catch (e: Exception) {
            e.printStackTrace()
            false // error
        }

        webResult
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun setVehicleSelected(vehicleId: Long, isSelected: Boolean): Boolean = withContext(Dispatchers.IO) {
        val webResult = try {
            val response = restClient.setVehicleSelected(vehicleId, isSelected).execute()
            @Suppress("BooleanLiteralArgument")
            if (!response.isSuccessful) response.errorBody()?.close()
            response.isSuccessful && (response.body()?.result == true)
        } catch (e: Exception) {
            e.printStackTrace()
            false // error
        } finally {
            updateMyVehiclesFromServer(true)
        }

        webResult
    }

    /**
     * Each entry must carry type, hash, base64 data, masterColor and fileMime; a missing field
     * throws and stops the loop.
     */
    suspend fun storeTypesPayload(payload: JSONArray) {
        withContext(Dispatchers.IO) {
            // An empty payload returns early, so the existing metadata is kept.
            if (payload.length() == 0) return@withContext

            // Built from scratch, so types that are not in this payload drop out of the saved
            // metadata.
            val currentMetadata = JSONObject()

            try {
                for (i in 0 until payload.length()) {
                    val typeObj = payload.getJSONObject(i)
                    val type = typeObj.getString("type")
                    val hash = typeObj.getString("hash")

                    val folder = File("${context.filesDir}/$type/$hash")
                    val svgFile = File(folder, "default")
                    // Entries whose folder or file would resolve outside the files directory are
                    // skipped and get no metadata entry.
                    if (!isInsideFilesDir(folder) || !isInsideFilesDir(svgFile)) {
                        continue
                    }
                    folder.mkdirs()
                    val svgBytes = Base64.decode(typeObj.getString("data"), Base64.DEFAULT)
                    svgFile.outputStream().use { it.write(svgBytes) }

                    // mark this type in the metadata
                    val metadataItem = JSONObject()
                    metadataItem.put("hash", hash)
                    metadataItem.put("masterColor", typeObj.getString("masterColor"))
                    metadataItem.put("fileMime", typeObj.getString("fileMime"))
                    currentMetadata.put(type, metadataItem)
                }
                // save latest metadata
                saveTypesMetadata(currentMetadata)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun updateDefinitions() {
        // Runs two independent steps, each with its own try, so a failed hash check does not
        // prevent the definitions refresh.
        withContext(Dispatchers.IO) {
            val tag = "VehicleUseCase"
            android.util.Log.d(tag, "Checking hashes...")
            
            // 1. check if hashes need update
            try {
                val hashesResponse = restClient.getHashes().execute()
                if (hashesResponse.isSuccessful) {
                    val hashesBody = hashesResponse.body()
                    if (hashesBody != null && hashesBody.result) {
                        // The hash DTOs are converted to JSON text and then to a JSONArray so
                        // checkNeedsUpdate can read their type and hash fields.
                        val remoteTypesArray = JSONArray(JsonUtils.json.encodeToString(ListSerializer(VehicleHashesTypesDTO.serializer()), hashesBody.types))
                        
                        if (checkNeedsUpdate(remoteTypesArray)) {
                            android.util.Log.d(tag, "Update needed, fetching full definitions...")
                            updateFullDefinitions()
                        }
                    }
                } else {
                    hashesResponse.errorBody()?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 2. get definitions
            try {
                val definitionsCall = restClient.getDefinitions()
                val definitionsResponse = definitionsCall.execute()
                // With Retrofit, body() is null for a failed status, so stored colors and types
                // are replaced only after a successful response.
                if (!definitionsResponse.isSuccessful) definitionsResponse.errorBody()?.close()
                
                // purge local database
                definitionsResponse.body()?.let { definitions ->
                    // delete all then insert latest available
                    vehiclesRepository.deleteAllColors()
                    // Each table is emptied before its new rows are added, so it holds exactly
                    // what the server sent.
                    for (color in definitions.colors) {
                        vehiclesRepository.addVehicleColor(color)
                    }
                    vehiclesRepository.deleteAllTypes()
                    for (type in definitions.types) {
                        vehiclesRepository.addVehicleType(type)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun updateDefinitionsSync() = runBlocking {
        updateDefinitions()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun updateFullDefinitions() {
        withContext(Dispatchers.IO) {
            try {
                val response = restClient.getFullHashes().execute()
                if (!response.isSuccessful) response.errorBody()?.close()
                val body = response.body()
                if (response.isSuccessful && (body?.result == true)) {
                    // Serializing the DTO list to a JSONArray lets storeTypesPayload read type,
                    // hash, data, masterColor and fileMime by name.
                    val typesArray = JSONArray(JsonUtils.json.encodeToString(ListSerializer(VehicleFullHashesTypeDTO.serializer()), body.types))
                    storeTypesPayload(typesArray)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirrors the server list into the local table: all stored vehicles are deleted and the
     * fetched ones inserted, so an empty server list empties the table.
     */
    suspend fun updateMyVehiclesFromServer(notify: Boolean = false) {
        // update digital database
        // On a failed request the stored vehicles are kept and nothing is posted.
        (fetchVehicles() ?: return).let { vehicles ->
            val insertArray: ArrayList<MyVehicle> = ArrayList()

            vehicles.forEach {
                insertArray.add(
                    MyVehicle(
                        vehicleId = it.id,
                        vehicleType = it.type,
                        vehicleModel = it.model,
                        vehicleColor = it.color,
                        vehiclePlate = it.licPlate,
                        vehicleFeatures = it.uniqueFeatures,
                        isSelected = it.selected
                    )
                )
            }

            deleteMyVehicles() // first clean everything
            if (insertArray.isNotEmpty()) {
                // then if there are vehicles to insert
                myVehicleRepository.insert(*insertArray.toTypedArray())
            }
            // The event is posted only on request and only after the table has been rewritten.
            if (notify)
                eventBus.post(MyVehiclesListUpdatedEvent())
        }
    }
}
