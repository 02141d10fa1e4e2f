/*
 * Holds a media item's id, file path and type, set directly or built from JSON by decoding its
 * base64 field into a new file. From JSON, path stays null when base64 is empty or saving fails.
 */
package io.cynolin.android.app.model

import android.util.Base64

import io.cynolin.android.app.CynoLin

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets
import java.util.UUID

import org.json.JSONObject

class MediaContainer {
    var id: String? = null
    var path: String? = null
    var extension : String? = null
    var type : String? = null
    var callback: MediaCallback? = null

    constructor(mediaJSON: JSONObject) {
        val base64 = mediaJSON.optString("base64")
        if (base64.isNotEmpty()) {
            // Time in milliseconds modulo 1,000,000, so ids repeat every 1,000 seconds;
            // 1700000123456 gives 123456.
            id = (System.currentTimeMillis() % 1000000).toInt().toString()
            // Must be set before decodeAndSave, which uses type as the file extension.
            type = mediaJSON.optString("type", "3gp")

            // Decode base64 and save to file
            path = decodeAndSave(base64)
        }
    }

    constructor(id: String?, path: String?, type: String?) {
        this.id = id
        this.path = path
        this.type = type
    }

    private fun decodeAndSave(base64: String): String? {
        return try {
            val decodedBytes = Base64.decode(base64.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
            val baseDir = CynoLin.getAppContext().filesDir.canonicalFile
            // Unique file name per decode, so earlier decoded files are kept.
            val file = File(baseDir, "decoded_audio_" + UUID.randomUUID().toString() + "." + type).canonicalFile
            // Returns null unless the canonical file sits directly in the files directory, as when
            // type holds path separators.
            if (file.parentFile != baseDir) {
                return null
            }
            FileOutputStream(file).use { outputStream ->
                outputStream.write(decodedBytes)
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
