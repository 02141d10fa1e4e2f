/*
 * Loads, caches and uploads avatar images for users and groups, and renders remote SVG images into
 * small bitmaps. Reads go through three layers: an in-memory LRU cache keyed by avatar hash, a
 * disk file named "<hash>.img" in the app cache directory, and a REST download. The download finds
 * the owning partner or group by matching its avatarHash and writes the result to that disk file.
 * The ImageView entry points show the default image at once, then launch a job in a shared scope
 * capped by a semaphore, tagging the view with the hash and the job. clearMemoryCache cancels and
 * recreates that scope and can recycle every cached bitmap.
 */
package io.cynolin.android.app.usecases

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Log
import android.util.LruCache
import android.widget.ImageView
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.api.client.RestClient
import io.cynolin.android.app.bus.events.AvatarDownloadedEvent
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.enum_.AvatarType
import io.cynolin.android.app.model.Avatar
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.utils.Utils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import unnamed.CacheNetworkInterceptor
import unnamed.PartnerUseCase

class AvatarUseCase(
    private val groupRepository: GroupRepository,
    internal val partnerUseCase: PartnerUseCase,
    private val restClientService: RestClientService,
) {

    /**
     * Receives AvatarDownloadedEvent(hash) each time getImageAsync(hash) downloads and stores a
     * user avatar.
     */
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * Declared var because stopManager replaces it after cancelling. The SupervisorJob keeps one
     * failing load job from cancelling the other jobs in the scope.
     */
    private var managerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    companion object {
        // Number of view-bound load jobs that may run their body at once; further jobs suspend on
        // jobSemaphore until a permit frees.
        private const val MAX_CONCURRENT_JOBS = 4
        // View tag id under which the pending load Job is stored, so the next load into the same
        // view can cancel it.
        private val IMAGE_LOADING_JOB_KEY = R.id.loading_job
    }

    private val jobSemaphore = Semaphore(MAX_CONCURRENT_JOBS)

    /**
     * Example: with a maxMemory of 256 MB the budget is 268435456 / 1024 / 8 = 32768 KB. A 200x200
     * ARGB_8888 avatar is 160000 bytes and counts as 156 KB, so about 210 such avatars fit.
     */
    internal val lruCache: BitmapLruCache = run {

        // Use 1/8th of the available memory for this memory cache.
        val cacheSize = ((Runtime.getRuntime().maxMemory() / 1024) / 8).toInt()
        BitmapLruCache(cacheSize)
    }
    /**
     * Decoded from assets on first use by loadDefaultProfileImage and shared by every caller.
     * clearMemoryCache(true) recycles it and sets it to null, so the next call decodes it again.
     */
    private var defaultImage: Bitmap? = null

    private val restClient: RestClient by lazy {
        restClientService.service
    }

    /**
     * Built on first use, so the client and its disk cache are only created when
     * loadExternalSVGImage first runs.
     */
    private val cachedClient: OkHttpClient by lazy {
        createCachedClient()
    }

    /**
     * Responses are kept in "http-cache" under the app cache directory, up to 10 MB, with
     * CacheNetworkInterceptor added as a network interceptor.
     */
    private fun createCachedClient(): OkHttpClient {
        val appContext = CynoLin.getAppContext()
        val httpCacheDirectory = File(appContext.cacheDir, "http-cache")
        val cacheSize = 10L * 1024 * 1024 // 10 MB
        val cache = Cache(httpCacheDirectory, cacheSize)
        return OkHttpClient.Builder()
            .addNetworkInterceptor(CacheNetworkInterceptor())
            .cache(cache)
            .build()
    }

    class BitmapLruCache(maxSize: Int) : LruCache<String, Bitmap>(maxSize) {
        /**
         * Must use the same unit as maxSize. Integer division makes a bitmap under 1024 bytes
         * weigh 0.
         */
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            // The cache size will be measured in kilobytes rather than number of items.
            return bitmap.byteCount / 1024
        }
    }

    /**
     * Any failure along the way ends in the default image, so this never returns null. The string
     * "null" is handled like a blank hash.
     */
    private suspend fun getBitmapAsync(hash: String): Bitmap = withContext(Dispatchers.IO) {
        if (hash.isBlank() || hash == "null") {
            return@withContext loadDefaultProfileImage()
        }
        var bitmap = loadBitmapLocally(hash)
        if (bitmap == null) {
            // The bitmap returned by the download is not used here; the file it wrote is read back
            // by loadBitmapLocally, which also puts it into the LRU cache.
            getImageAsync(hash)
            bitmap = loadBitmapLocally(hash)
        }
        bitmap ?: loadDefaultProfileImage()
    }

    /**
     * Unlike getBitmapAsync, a miss downloads and stores the group image but still returns the
     * default image. The downloaded avatar is only returned by a later call that finds it in
     * memory or on disk.
     */
    private suspend fun getGroupBitmapAsync(hash: String): Bitmap {
        if (hash.isBlank() || hash == "null") {
            return loadDefaultProfileImage()
        }
        val local = loadBitmapLocally(hash)
        if (local != null) {
            return local
        }

        withContext(Dispatchers.IO) {
            getGroupImageAsync(hash)
        }
        return loadDefaultProfileImage()
    }

    /**
     * Waits for the download and returns its bitmap. That bitmap is written to disk but enters the
     * LRU cache only when a later loadBitmapLocally reads it back.
     */
    private suspend fun getGroupBitmapAwaitingAsync(hash: String): Bitmap =
        withContext(Dispatchers.IO) {
            if (hash.isBlank() || hash == "null") {
                return@withContext loadDefaultProfileImage()
            }
            val local = loadBitmapLocally(hash)
            if (local != null) {
                return@withContext local
            }
            getGroupImageAsync(hash) ?: loadDefaultProfileImage()
        }

    /**
     * Finds the group whose avatarHash equals hash, downloads its avatar by gid and writes it as
     * WEBP at quality 80 to "<cacheDir>/<hash>.img". Returns null for a blank hash, no matching
     * group, an unsuccessful response, undecodable bytes or any exception.
     */
    internal suspend fun getGroupImageAsync(hash: String): Bitmap? {

        try {
            if (hash.isBlank()) {
                return null
            }
            val groups = groupRepository.getAll()
            val group =
                groups.find { group -> group.avatarHash == hash } ?: return null

            // Synchronous Retrofit call that blocks the current thread; both callers in this class
            // switch to Dispatchers.IO first.
            val response = restClient.getGroupAvatar(group.gid.toLong()).execute()
            val avatarDto = if (response.isSuccessful) {
                response.body()
            } else {
                // close the error body explicitly
                response.errorBody()?.close()
                null
            }

            if (avatarDto != null) {
                Log.d("AvatarLoadUseCase", "saving bitmap for ${group.gid} - ${group.avatarHash}...")
                val bitm = android.graphics.BitmapFactory.decodeByteArray(avatarDto.avatar, 0, avatarDto.avatar.size)
                if (bitm != null) {
                    // Utils.sanitizeBitmap receives both the decoded bitmap and the raw bytes. Its
                    // result is what gets stored and returned.
                    val bitmap = Utils.sanitizeBitmap(bitm, avatarDto.avatar)
                    Log.d("AvatarLoadUseCase", "saving bitmap for ${group.gid} - ${group.avatarHash}...done.")
                    //write bitmap to cache
                    val rootDir = CynoLin.getAppContext().cacheDir.absolutePath
                    val path = "$rootDir/$hash.img"
                    val out = FileOutputStream(path)
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out)
                    out.flush()
                    out.close()
                    return bitmap
                }
            }
            // bitmap failed
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Looks up the partner whose avatarHash equals hash and downloads by that uid. The event is
     * posted only when a bitmap was stored. Returns silently when no partner matches or any
     * exception occurs.
     */
    internal suspend fun getImageAsync(hash: String) {
        withContext(Dispatchers.IO) {
            try {
                Log.d("AvatarLoadUseCase", "getting user for $hash...")
                val partners = partnerUseCase.getPartners()
                val user =
                    partners.find { partner -> partner.avatarHash == hash }
                Log.d("AvatarLoadUseCase", "getting user for $hash...done (${user?.uid}).")
                val uid = user?.uid ?: return@withContext
                // The returned bitmap is only checked for null. Callers reload it from the disk file.
                getImageAsync(hash, uid.toLong()) ?: return@withContext
                //fire that users avatar is now being available.
                eventBus.post(AvatarDownloadedEvent(hash))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null on an unsuccessful response, an empty body or bytes that BitmapFactory cannot
     * decode. Exceptions from the call or the file write are not caught here; the one-argument
     * overload catches them.
     */
    private suspend fun getImageAsync(hash: String, uid: Long): Bitmap? {
        return withContext(Dispatchers.IO) {
            val response = restClient.getUserAvatar(uid).execute()
            val avatarDto = if (response.isSuccessful) {
                response.body()
            } else {
                // close the error body explicitly
                response.errorBody()?.close()
                null
            }

            val bitm = avatarDto?.let { dto ->
                android.graphics.BitmapFactory.decodeByteArray(dto.avatar, 0, dto.avatar.size)
            }
            val bitmap = if (avatarDto != null && bitm != null) {
                Utils.sanitizeBitmap(bitm, avatarDto.avatar)
            } else null

            // The file name "<hash>.img" is the key that loadBitmapLocally, isCached and
            // clearCacheForHash look up. WEBP at quality 80 is lossy, so the disk copy can differ
            // slightly from the downloaded image.
            if (bitmap != null) {
                //write bitmap to cache
                val rootDir = CynoLin.getAppContext().cacheDir.absolutePath
                val path = "$rootDir/$hash.img"
                val out = FileOutputStream(path)
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, out)
                out.flush()
                out.close()
                return@withContext bitmap
            }
            // bitmap failed
            return@withContext null
        }
    }

    private fun hasBitmapLocally(hash: String): Boolean {
        val rootDir = CynoLin.getAppContext().cacheDir.absolutePath
        val path = "$rootDir/$hash.img"
        val file = File(path)
        return file.exists()
    }

    /**
     * Returns null for a blank hash, or when neither the LRU cache nor the disk file has the
     * image. A successful disk decode is put into the LRU cache, so the next lookup skips the
     * file.
     */
    internal suspend fun loadBitmapLocally(hash: String): Bitmap? {
        if (hash.isBlank()) {
            return null
        }

        // Check memory cache first
        val cachedBitmap = lruCache.get(hash)
        if (cachedBitmap != null) {
            // A recycled bitmap cannot be drawn, so it is dropped and the disk copy is decoded
            // instead.
            if (!cachedBitmap.isRecycled) {
                return cachedBitmap
            } else {
                // Remove recycled bitmap from cache
                lruCache.remove(hash)
            }
        }

        // Check disk and decode etc. on IO dispatcher
        val path = "${CynoLin.getAppContext().cacheDir.absolutePath}/$hash.img"
        val file = File(path)
        if (!file.exists()) return null

        try {
            return withContext(Dispatchers.IO) {
                val inputStream = FileInputStream(file)
                // decodeStream returns null for a file it cannot decode. That null is returned
                // without touching the cache, and the file stays on disk.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                inputStream.close()

                bitmap?.let {
                    lruCache.put(hash, it)
                }

                return@withContext bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Uploads the raw bytes as application/octet-stream with AvatarType.GROUP. Returns true only
     * when the call succeeds and the body's result is true. Returns false for an error response,
     * an empty body or any exception.
     */
    suspend fun postGroupAvatar(byteArray: ByteArray, group: Long): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val byteStream = byteArray.toRequestBody("application/octet-stream".toMediaType())
                val response = restClient.uploadAvatar(byteStream, AvatarType.GROUP, group).execute()
                val res = if (response.isSuccessful) {
                    response.body()
                } else {
                    // close the error body explicitly
                    response.errorBody()?.close()
                    null
                }
                res?.result ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    /**
     * Same flow as postGroupAvatar, but with AvatarType.PERSON and a user id.
     */
    suspend fun postUserAvatar(byteArray: ByteArray, user: Long): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val byteStream = byteArray.toRequestBody("application/octet-stream".toMediaType())
                val response = restClient.uploadAvatar(byteStream, AvatarType.PERSON, user).execute()
                val res = if (response.isSuccessful) {
                    response.body()
                } else {
                    // close the error body explicitly
                    response.errorBody()?.close()
                    null
                }
                res?.result ?: false
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext false
            }
        }
    }

    // region stop

    /**
     * Stops the manager scope and clears all active jobs.
     */
    private fun stopManager() {
        // Cancels every load job launched from the scope. A fresh scope is created so that later
        // view loads can still launch.
        managerScope.cancel()  // Cancel all jobs in the manager scope
        managerScope = CoroutineScope(Dispatchers.IO + SupervisorJob()) // Create a new manager scope
    }

    // Unified method to clear both memory and disk caches
    fun clearCacheForHash(hash: String) {
        // Clear memory cache
        lruCache.remove(hash)

        // Clear disk cache
        val avatarCacheDir =
            File(CynoLin.getAppContext().cacheDir, "avatars")
        val file = File(avatarCacheDir, hash)
        if (file.exists()) {
            file.delete()
        }

        // Clear disk cache (alternative method)
        val rootDir = CynoLin.getAppContext().cacheDir.absolutePath
        // This is the file that the download methods write and loadBitmapLocally reads.
        val path = "$rootDir/$hash.img"
        val diskFile = File(path)
        if (diskFile.exists()) {
            diskFile.delete()
        }
    }

    /**
     * Cancels load jobs, recycles all cached bitmaps and the default image, then empties the
     * memory cache. Disk files are kept.
     */
    fun stopAndClear() {
        clearMemoryCache(true)
    }

    /**
     * The scope is restarted even when recycle is false. With recycle true, every snapshot entry
     * and the default image are recycled before evictAll; the loaders' isRecycled checks keep such
     * bitmaps from being set on a view.
     */
    fun clearMemoryCache(recycle: Boolean = false) {
        stopManager()
        if (recycle) {
            // Optionally recycle bitmaps
            for (entry in lruCache.snapshot()) {
                try {
                    if (!entry.value.isRecycled) {
                        entry.value.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (defaultImage != null) {
                try {
                    if (!defaultImage!!.isRecycled) {
                        defaultImage!!.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                defaultImage = null
            }
        }
        lruCache.evictAll()
    }

    // endregion

    suspend fun getAvatarFromProfile(profile: Profile): Avatar {
        // Skips the partner lookup: on a memory or disk miss it downloads straight by profile.uid
        // and posts no AvatarDownloadedEvent. An exception from that download reaches the caller.
        val locLoad = loadBitmapLocally(profile.avatarHash)

        return Avatar(
            profile.avatarHash,
            locLoad ?: getImageAsync(profile.avatarHash, profile.uid.toLong())
            ?: loadDefaultProfileImage(),
        )
    }

    /**
     * Looks only at the disk file, not at the LRU cache.
     */
    fun isCached(hash: String): Boolean {
        val rootDir = CynoLin.getAppContext().cacheDir.absolutePath
        val path = "$rootDir/$hash.img"
        val file = File(path)
        return file.exists()
    }

    /**
     * The old job is cancelled and the new hash tagged before any early return. Any job still
     * finishing for a previous hash then sees a different tag and leaves the view alone. Example:
     * a reused list row bound to hash A, then to hash B, keeps B's image.
     */
    fun loadAvatarAsync(hash: String, view: ImageView) {
        // Cancel any existing job for this view
        val existingJob = view.getTag(IMAGE_LOADING_JOB_KEY) as? Job
        existingJob?.cancel()

        view.setTag(R.id.imagehash, hash)


        if (hash.trim().isEmpty() || hash == "null") {
            val def = loadDefaultProfileImage()
            if (!def.isRecycled) {
                view.setImageBitmap(def)
            }
            return
        }

        // First try cache
        val cachedBitmap = lruCache.get(hash)
        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled) {
                view.setImageBitmap(cachedBitmap)
                // No job is pending for this view, so the job tag is cleared.
                view.setTag(IMAGE_LOADING_JOB_KEY, null)
                return
            } else {
                // Remove recycled bitmap from cache
                lruCache.remove(hash)
            }
        }

        // Show default immediately
        val def = loadDefaultProfileImage()
        if (!def.isRecycled) {
            view.setImageBitmap(def)
        }

        // Start loading job
        val newJob = managerScope.launch {
            jobSemaphore.withPermit {
                val img = loadAvatarAsync(hash)

                // View updates happen on the main thread. The job tag is cleared after the hash
                // check.
                withContext(Dispatchers.Main) {
                    // Double-check we're still loading the right image
                    val currentHash = view.getTag(R.id.imagehash) as? String
                    if (currentHash == hash) {
                        if (!img.bitmap.isRecycled) {
                            view.setImageBitmap(img.bitmap)
                        }
                    }
                    view.setTag(IMAGE_LOADING_JOB_KEY, null)
                }
            }
        }

        view.setTag(IMAGE_LOADING_JOB_KEY, newJob)
    }

    /**
     * Never returns a null bitmap: a blank hash, a failed lookup or a failed download all give the
     * default image.
     */
    suspend fun loadAvatarAsync(hash: String): Avatar {
        val img = getBitmapAsync(hash)
        return Avatar(hash, img)
    }

    /**
     * runBlocking blocks the calling thread until the memory and disk lookup finishes. On a miss
     * it also waits for the group download, yet still returns the default image.
     */
    fun loadGroupAvatarSync(hash: String): Avatar = runBlocking {
        loadGroupAvatarAsync(hash)
    }

    /**
     * Not suspending and does no lookup; the hash is paired with the default image.
     */
    fun loadDefaultAvatarAsync(hash: String): Avatar {
        return Avatar(
            hash,
            loadDefaultProfileImage(),
        )
    }

    suspend fun loadGroupAvatarAsync(hash: String): Avatar {
        val img = getGroupBitmapAsync(hash)
        return Avatar(hash, img)
    }

    /**
     * Returns the shared default image while it is not recycled; otherwise decodes assets
     * "photo.png" again. If no bitmap is held after that attempt, a new 1x1 ARGB_8888 bitmap is
     * returned on each call and is not stored.
     */
    fun loadDefaultProfileImage(): Bitmap {
        if (defaultImage != null && !defaultImage!!.isRecycled) return defaultImage!!
        try {
            CynoLin.getAppContext().assets.open("photo.png").use { istr ->
                defaultImage = BitmapFactory.decodeStream(istr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (defaultImage != null) return defaultImage!!
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }

    /**
     * Fetches url through cachedClient and draws the SVG into a new 60x60 ARGB_8888 bitmap. An SVG
     * parse or render error still returns that bitmap, left blank. Only other exceptions, such as
     * a failed request, return null.
     */
    suspend fun loadExternalSVGImage(url: String): Bitmap? {
        return withContext(Dispatchers.IO) {
            var bitmap: Bitmap? = null

            try {
                val request = Request.Builder().url(url).build()
                val response = cachedClient.newCall(request).execute()

                // ( SVG image will be
                // loaded in 60 X 60 bitmap
                // with scaling if required )
                val width = 60
                val height = 60
                val canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(canvasBitmap)

                // Get the SVG as an InputStream
                val inputStream: InputStream? = response.body?.byteStream()
                try {
                    val svg = SVG.getFromInputStream(inputStream)

                    // Scale the SVG to the canvas
                    svg.documentWidth = width.toFloat()
                    svg.documentHeight = height.toFloat()
                    svg.renderToCanvas(canvas)

                    // Close stream
                    inputStream?.close()
                } catch (e: SVGParseException) {
                    e.printStackTrace()
                    inputStream?.close()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                    inputStream?.close()
                }
                bitmap = canvasBitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@withContext bitmap
        }
    }

    /**
     * Group version of the view loader, with the same cancelling and tagging. Its job uses
     * getGroupBitmapAsync, so on a miss the view keeps the default image even after the download
     * is stored; the group avatar shows on a later bind.
     */
    fun loadGroupAvatarAsync(hash: String, view: ImageView) {
        // Cancel any existing job for this view
        val existingJob = view.getTag(IMAGE_LOADING_JOB_KEY) as? Job
        existingJob?.cancel()

        view.setTag(R.id.imagehash, hash)

        if (hash.trim().isEmpty() || hash == "null") {
            val def = loadDefaultProfileImage()
            if (!def.isRecycled) {
                view.setImageBitmap(def)
            }
            return
        }

        // First try cache
        val cachedBitmap = lruCache.get(hash)
        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled) {
                view.setImageBitmap(cachedBitmap)
                view.setTag(IMAGE_LOADING_JOB_KEY, null)
                return
            } else {
                // Remove recycled bitmap from cache
                lruCache.remove(hash)
            }
        }

        // Show default immediately
        val def = loadDefaultProfileImage()
        if (!def.isRecycled) {
            view.setImageBitmap(def)
        }

        // Start loading job
        val newJob = managerScope.launch {
            jobSemaphore.withPermit {
                val img = loadGroupAvatarAsync(hash)

                withContext(Dispatchers.Main) {
                    // Double-check we're still loading the right image
                    val currentHash = view.getTag(R.id.imagehash) as? String
                    if (currentHash == hash) {
                        if (!img.bitmap.isRecycled) {
                            view.setImageBitmap(img.bitmap)
                        }
                    }
                    view.setTag(IMAGE_LOADING_JOB_KEY, null)
                }
            }
        }

        view.setTag(IMAGE_LOADING_JOB_KEY, newJob)
    }

    /**
     * Runs on the main thread, but the lookup and download move to Dispatchers.IO, so the caller
     * suspends until the group image or the default is ready. It neither reads nor sets the view's
     * job and hash tags.
     */
    suspend fun loadGroupAvatarWithAwaiting(hash: String, view: ImageView) {
        withContext(Dispatchers.Main) {
            val img = getGroupBitmapAwaitingAsync(hash)
            if (!img.isRecycled) {
                view.setImageBitmap(img)
            }
        }
    }

}
