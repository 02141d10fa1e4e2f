package io.cynolin.android.app.presentation.liveRecordings

import android.content.ClipData
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsMyLiveRecordingsBinding
import io.cynolin.android.app.model.dto.LiveStreamRecordDTO
import io.cynolin.android.app.services.RestClientService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import unnamed.DispatchFunction
import unnamed.DownloadRecordingCoroutine
import unnamed.LiveRecordingAdapter
import unnamed.ProgressDialogHolder
import unnamed.showMessage

/**
 * The recordings of my live camera (account landing's "recordings" button): the server's list
 * (`live/recordings`). A finished recording downloads on tap (DispatchFunction 14) into the app's
 * "records" folder and opens in a video player; one still processing says so.
 */
class MyLiveRecordingsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDsMyLiveRecordingsBinding
    private val restClientService: RestClientService by inject()
    private val adapter = LiveRecordingAdapter(DispatchFunction(this, 14))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDsMyLiveRecordingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.live_recordings_title)
        binding.recordingsList.layoutManager = LinearLayoutManager(this)
        binding.recordingsList.adapter = adapter
        binding.shimmerLoading.startShimmer()
        loadRecordings()
    }

    private fun loadRecordings() {
        lifecycleScope.launch(Dispatchers.IO) {
            val recordings: List<LiveStreamRecordDTO> = try {
                val response = restClientService.service.getLiveStreamRecordings().execute()
                if (response.isSuccessful) {
                    response.body() ?: emptyList()
                } else {
                    response.errorBody()?.close()
                    emptyList()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            withContext(Dispatchers.Main) { showRecordings(recordings) }
        }
    }

    private fun showRecordings(recordings: List<LiveStreamRecordDTO>) {
        binding.shimmerLoading.stopShimmer()
        binding.shimmerLoading.visibility = View.GONE
        adapter.submitList(recordings)
        binding.emptyView.visibility = if (recordings.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Downloads the recording [streamName] from [url]; the progress dialog closes when it ends. */
    suspend fun requestStream(streamName: String, url: String, progress: ProgressDialogHolder): Boolean {
        val downloaded = withContext(Dispatchers.IO) { DownloadRecordingCoroutine(url, this@MyLiveRecordingsActivity, streamName) }
        progress.progressDialog?.dismiss()
        showMessage(getString(if (downloaded) R.string.live_recordings_downloaded else R.string.general_generic_error), false)
        return downloaded
    }

    /** Opens a downloaded recording in a video player, through the app's file provider. */
    fun openVideoFile(file: File) {
        val fileUri = FileProvider.getUriForFile(this, "$packageName.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.clipData = ClipData.newRawUri("", fileUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(fileUri, "video/*")
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_recordings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.recordingsInfo -> DSAlert.alert(this, null, getString(R.string.live_recordings_info))
        }
        return super.onOptionsItemSelected(item)
    }
}
