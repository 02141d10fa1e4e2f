/*
 * Downloads a recording over HTTP with OkHttp into the app's private records directory, naming the
 * file after the record id, then has the activity open it on the main thread. It returns true once
 * the file is written and the open call has run. An unsuccessful HTTP status or any exception
 * returns false.
 */
package unnamed

import android.util.Log
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

suspend fun DownloadRecordingCoroutine(remoteUrl: String, activity: MyLiveRecordingsActivity, recordId: String): Boolean {
    try {
        Log.w("MyLiveRecordingsActivity", "Downloading: $remoteUrl...")
        // Create a directory for recordings in the app's private files directory.
        val targetDir = File(activity.filesDir, "records/")
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        // An existing file with the same record id is overwritten by the FileOutputStream below.
        val targetFile = File(targetDir, recordId)
        val client = OkHttpClient()
        val request = Request.Builder().url(remoteUrl).build()
        // execute() blocks, so this suspend function holds its caller's thread for the whole
        // transfer.
        val response = client.newCall(request).execute()

        if (!response.isSuccessful) {
            Log.e("MyLiveRecordingsActivity", "Failed to download file $remoteUrl: ${response.code}")
            response.close()
            return false
        }

        // If the body is null, nothing is written, but the activity is still asked to open the
        // target file and true is returned.
        val inputStream: InputStream? = response.body?.byteStream()
        inputStream?.use { input ->
            FileOutputStream(targetFile).use { output ->
                val buffer = ByteArray((1024 * 1024) * 1) // 1 MB buffer
                var bytesRead: Int
                // read returns -1 at end of stream; each chunk of up to 1 MB is written with its
                // exact length, so a short final read adds no stale bytes.
                while (input.read(buffer).also { bytesRead = it } != -1) {
                    output.write(buffer, 0, bytesRead)
                }
            }
        }
        // Opening the file touches the UI, so the call switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            activity.openVideoFile(targetFile)
        }
        return true
    } catch (ex: Exception) {
        ex.printStackTrace()
        return false
    }
}
